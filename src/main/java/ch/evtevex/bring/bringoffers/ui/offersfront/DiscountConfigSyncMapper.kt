/*
 * Turns a sync result into a reducer stream. On success it reads the locally stored discount
 * provider configuration and maps it through DiscountConfigReducerMapper. Any other result emits
 * one no-op reducer.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class DiscountConfigSyncMapper(private val interactor: BringOffersFrontInteractor) :
        Function<SyncResult, Observable<out BringOffersFrontReducer>> {

    override fun apply(syncResult: SyncResult): Observable<out BringOffersFrontReducer> {
        return if (syncResult == SyncResult.Success) {
            // The map is typed to BringOffersFrontReducer so this branch matches the no-op
            // branch's return type.
            interactor.discountsManager.providerLocalStoreManager
                    .discountProviderConfiguration
                    .toObservable()
                    .map<BringOffersFrontReducer>(DiscountConfigReducerMapper(interactor))
        } else {
            Observable.just(OffersFrontNoopReducer)
        }
    }
}
