/*
 * Loads brochures for one path parameter string, syncing the offers configuration first unless the
 * manager already reports a successful sync.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class FetchBrochuresForPathFunction (
    private val interactor: BringOffersBrowseInteractor
) : Function<String, Observable<BringOffersBrowseReducer>> {

    override fun apply(parameters: String): Observable<BringOffersBrowseReducer> {
        // Otherwise the progress dialog is shown on subscription, and the fetch starts for each
        // item the sync emits. The fetch itself dismisses the dialog after each reducer.
        if (interactor.offersManager.syncStatus == SyncResult.Success) {
            return interactor.fetchBrochuresForPath(parameters)
        }
        // The offers configuration has to be synced before brochures can be loaded
        return interactor.offersManager.offersConfigurationManager.sync()
            .toObservable()
            .flatMap { interactor.fetchBrochuresForPath(parameters) }
            .doOnSubscribe { interactor.navigator.activity.showProgressDialog() }
    }
}
