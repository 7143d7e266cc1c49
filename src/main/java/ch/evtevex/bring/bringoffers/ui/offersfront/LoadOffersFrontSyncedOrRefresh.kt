/*
 * Chooses how to produce reducers when triggered, ignoring the Boolean input. If the offers
 * manager's sync status is Success, it loads the offers front for the manager's current provider.
 * Any other status makes the interactor refresh instead.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class LoadOffersFrontSyncedOrRefresh(private val interactor: BringOffersFrontInteractor) :
        Function<Boolean, Observable<out BringOffersFrontReducer>> {

    override fun apply(ignored: Boolean): Observable<out BringOffersFrontReducer> {
        val offersManager = interactor.offersManager
        if ((offersManager.syncStatus == SyncResult.Success)) {
            Timber.i("Load Offers front called using ProviderId ${offersManager.provider}")
            return interactor.loadOffersFront(offersManager.provider)
        } else {
            // The refresh trigger is a one-item stream of true.
            return interactor.refresh(Observable.just(true))
        }
    }
}
