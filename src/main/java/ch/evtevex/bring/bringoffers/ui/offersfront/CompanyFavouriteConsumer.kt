/*
 * Tracks a successful company favourite change from the favourite picker, for both adds and
 * removes. It first records a user-behaviour favourite action under the provider's tracking id,
 * then a named add or remove event carrying store and company replacements.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingReplacement
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Consumer

class CompanyFavouriteConsumer(
    private val interactor: BringOffersFrontInteractor,
    private val favouriteEvent: OffersEvent.CompanyFavourite
) : Consumer<NetworkResult<Boolean>> {
    override fun accept(result: NetworkResult<Boolean>) {
        // Any non-success result sends nothing, so failed requests are never tracked.
        if (result is NetworkResult.Success) {
            val offersTrackingManager = interactor.offersTrackingManager
            val event = if (favouriteEvent.isAddFavouriteEvent) {
                "AddFavoriteFavoritePicker"
            } else {
                "RemoveFavoriteFavoritePicker"
            }
            offersTrackingManager.userBehaviourTracker.trackOffersFavouriteCompany(
                BringOffersTrackingManager.getTrackingId(offersTrackingManager.offersManager.provider)
            )
            // The replacements are built from the event's store and company identifiers; the third
            // argument is passed as null.
            offersTrackingManager.trackEvent(
                event,
                BringOffersTrackingReplacement(
                    favouriteEvent.storeIdentifier,
                    favouriteEvent.companyIdentifier
                ).toTrackingReplacements(),
                null
            )
        }
    }
}
