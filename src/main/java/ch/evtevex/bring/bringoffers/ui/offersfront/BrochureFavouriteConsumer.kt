/*
 * Records a tracking event when a brochure favourite change succeeds. The event name depends on
 * whether the brochure was added or removed, and the event is sent with that brochure.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Consumer

class BrochureFavouriteConsumer(
    private val interactor: BringOffersFrontInteractor,
    private val favouriteEvent: OffersEvent.BrochureFavourite
) : Consumer<NetworkResult<Boolean>> {
    override fun accept(result: NetworkResult<Boolean>) {
        // A failed result sends no tracking event.
        if (result is NetworkResult.Success) {
            interactor.offersTrackingManager.trackToggleBrochureFavourite(
                if (favouriteEvent.isAddToFavourite) {
                    "AddFavoriteOffersTab"
                } else {
                    "RemoveFavoriteOffersTab"
                }, favouriteEvent.brochure
            )
        }
    }
}
