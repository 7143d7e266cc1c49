/*
 * Ignores the incoming provider configuration and starts a new sync of the offers configuration.
 * The sync's result is returned as an Observable of SyncResult.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReSyncConfigFunction(private val interactor: BringOffersFrontInteractor) : Function<BringDiscountProviderConfiguration, Observable<SyncResult>> {
	override fun apply(event: BringDiscountProviderConfiguration): Observable<SyncResult> {
		return interactor.offersManager.offersConfigurationManager.sync().toObservable()
	}
}
