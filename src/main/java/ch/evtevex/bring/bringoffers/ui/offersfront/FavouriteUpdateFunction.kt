/*
 * Maps an event to a follow-up value, chosen by `classId`. With 0, `target` must be a
 * `BringOffersFrontInteractor` and the result is a favourites reducer. Any other value needs a
 * `BringHomeDiscountsInteractor` and an `OpenProviderChooserEvent`.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.homeview.home.event.OpenProviderChooserEvent
import ch.evtevex.bring.homeview.home.interactor.BringHomeDiscountsInteractor
import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.functions.Function

class FavouriteUpdateFunction(val classId : Int, val target: Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return if (classId == 0) {
            val offersFront = t as OffersFront
            // The favourites come from the local store, not from the incoming offers front.
            val favourites = (target as BringOffersFrontInteractor).offersManager.getLocalFavourites()
            OffersFrontUpdateCompanyFavouriteReducer(favourites)
        } else {
            (target as BringHomeDiscountsInteractor).run {
            val openProviderChooserEvent = t as OpenProviderChooserEvent
            // Tracking runs before the configuration is read, so every mapped event is tracked
            // even if reading fails.
            discountsTrackingManager.trackMappingDigest("DiscountOnMainMore", openProviderChooserEvent.discountMappingDigestList)
            discountsManager.providerLocalStoreManager.discountProviderConfiguration
        } }
    }
}
