/*
 * Decides what follows an offers configuration sync. When the configuration has no provider id and
 * the offers manager reports no sync performed, it emits one offline reducer and dismisses the
 * progress dialog as it passes. Otherwise it loads the offers front for the configuration's
 * provider id.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class OffersConfigSyncMapper(private val interactor: BringOffersFrontInteractor) : Function<OffersConfiguration, Observable<out BringOffersFrontReducer>> {

    override fun apply(offersConfiguration: OffersConfiguration): Observable<out BringOffersFrontReducer> {
        var offersManager = interactor.offersManager
        // Both conditions must hold: a null providerId under any other sync status falls through
        // to the load below with that null.
        if (offersConfiguration.providerId == null && (offersManager.syncStatus is SyncResult.NotPerformed)) {
            Timber.i("Did not find providerId after offers config sync")
            return Observable.just(OffersFrontOfflineReducer()).doOnNext(
                OfflineReducerDismissProgress(interactor))
        }

        Timber.i("Sync successful")
        return interactor.loadOffersFront(offersConfiguration.providerId)
    }
}
