/*
 * Records analytics after a specials-landing item is toggled, receiving the (BringItem, Boolean)
 * pair that the interactor's item click emits. Sponsored ads fire one of four sponsored-product
 * triggers, chosen by add or remove and by spotlight. Other items send one of four named tracking
 * events, each with a placeholder and the optional tracking configuration. In both cases it then
 * reports the item's assigned discount, if the current list's item detail has one.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import io.reactivex.rxjava3.functions.Consumer

import kotlin.Pair

/**
 * Holds the context fixed for one click: specialsId serves as the list UUID for regular events and
 * as the key for the specials front config on ad triggers.
 */
internal class ItemClickTrackingConsumer(
    private val interactor: BringSpecialsLandingInteractor,
    private val specialsId: String,
    private val isSpotlight: Boolean,
    private val trackingConfig: TrackingConfigurationResponse?,
) : Consumer<Any> {

    override fun accept(it: Any) {
        // The input must be a Pair whose first element is a BringItem and whose second is a
        // Boolean; any other shape throws a ClassCastException here or on the casts that follow.
        it as Pair<*, *>

        val item = it.first as BringItem
        val itemId = item.itemId
        // True selects the add events and triggers, false the remove ones.
        val check = it.second as Boolean
        val interactor = interactor

        val trackingManager = interactor.specialsTrackingManager
        // Ads take only the sponsored-product path and no named event is tracked for them; the
        // campaign is read again from the specials front config on every trigger.
        if (interactor.sponsoredProductManager.isAd(itemId = itemId)) {
            if (check) {
                if (isSpotlight) {
                    interactor.specialsTrackingManager.sponsoredProductTrackingManager.performSponsoredProductSpecialsTrigger(
                        itemId = itemId,
                        specialsId = specialsId,
                        campaign = interactor.specialsTrackingManager.specialsFrontStore.getSpecialsFrontConfig(specialsId).campaign,
                        spTrigger = BringSponsoredProductTrackingManager.SponsoredProductTriggers.SP_SPECIALS_ADD_SPOTLIGHT
                    )
                } else {
                    interactor.specialsTrackingManager.sponsoredProductTrackingManager.performSponsoredProductSpecialsTrigger(
                        itemId = itemId,
                        specialsId = specialsId,
                        campaign = interactor.specialsTrackingManager.specialsFrontStore.getSpecialsFrontConfig(specialsId).campaign,
                        spTrigger = BringSponsoredProductTrackingManager.SponsoredProductTriggers.SP_SPECIALS_ADD
                    )
                }
            } else {
                if (isSpotlight) {
                    interactor.specialsTrackingManager.sponsoredProductTrackingManager.performSponsoredProductSpecialsTrigger(
                        itemId = itemId,
                        specialsId = specialsId,
                        campaign = interactor.specialsTrackingManager.specialsFrontStore.getSpecialsFrontConfig(specialsId).campaign,
                        spTrigger = BringSponsoredProductTrackingManager.SponsoredProductTriggers.SP_SPECIALS_REMOVE_SPOTLIGHT
                    )
                } else {
                    interactor.specialsTrackingManager.sponsoredProductTrackingManager.performSponsoredProductSpecialsTrigger(
                        itemId = itemId,
                        specialsId = specialsId,
                        campaign = interactor.specialsTrackingManager.specialsFrontStore.getSpecialsFrontConfig(specialsId).campaign,
                        spTrigger = BringSponsoredProductTrackingManager.SponsoredProductTriggers.SP_SPECIALS_REMOVE
                    )
                }
            }
        } else {
            // Non-ad items build a placeholder from the specials id on each call, and a null
            // trackingConfig is passed on as it is.
            if (check) {
                trackingManager.track(
                    eventName = if (isSpotlight) {
                        "AddedSpotlightItemSpecialsLanding"
                    } else {
                        "AddedItemSpecialsLanding"
                    },
                    listUuid = specialsId,
                    placeholder = trackingManager.createPlaceholder(listUuid = specialsId),
                    configuration = trackingConfig
                )
            } else {
                // For example, a non-ad spotlight item with check false tracks
                // RemovedSpotlightItemSpecialsLanding.
                trackingManager.track(
                    eventName = if (isSpotlight) {
                        "RemovedSpotlightItemSpecialsLanding"
                    } else {
                        "RemovedItemSpecialsLanding"
                    },
                    listUuid = specialsId,
                    placeholder = trackingManager.createPlaceholder(listUuid = specialsId),
                    configuration = trackingConfig
                )
            }
        }

        // Runs after either branch, for adds and removes alike, always with the SPECIALS type;
        // nothing is tracked when the item detail is missing or has no assigned discount.
        interactor.listItemDetailManager.getItemDetailForCurrentList(itemId = itemId)?.assignedTo?.let { discountId ->
            interactor.discountsManager.trackDiscountUuid(
                item = item,
                discountUuid = discountId,
                type = BringDiscountsManager.DiscountOnMainRemovedType.SPECIALS
            )
        }
    }
}
