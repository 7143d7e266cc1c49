/*
 * Saves a brochure's favourite status and reports the outcome on the main thread. A success is
 * tracked and shown as a status change; a failure shows a generic error toast. Each result becomes
 * a Unit, which drives the favourites reload in the interactor.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import io.reactivex.rxjava3.core.Observable
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SaveFavouriteStatusFunction (
    private val interactor: BringOffersBrowseInteractor
) : Function<OffersEvent.BrochureFavourite, Observable<Unit>> {

    /**
     * observeOn switches to the main thread before the map, so the tracking call, the navigator
     * and the toast run there. Both Success and Failure emit Unit downstream, so the favourites
     * are reloaded after a failed save as well.
     */
    override fun apply(brochureFavourite: OffersEvent.BrochureFavourite): Observable<Unit> {
        return interactor.offersManager.saveFavouriteStatus(brochureFavourite)
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The tracking label follows the direction of the change: adding gives
                        // "AddFavoriteBrochureList", removing gives "RemoveFavoriteBrochureList".
                        interactor.trackingManager.trackToggleBrochureFavourite(
                            if (brochureFavourite.isAddToFavourite) {
                                "AddFavoriteBrochureList"
                            } else {
                                "RemoveFavoriteBrochureList"
                            },
                            brochureFavourite.brochure)
                        interactor.navigator.showFavouriteStatusChange(brochureFavourite.brochure.companyName,
                            brochureFavourite.isAddToFavourite)
                    }
                    is NetworkResult.Failure -> {
                        // The failure shows only the toast; the favourite status is not tracked
                        // and no status change is shown.
                        interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
                    }
                }
            }
    }
}
