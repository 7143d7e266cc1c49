/*
 * Tracks item details navigation events. Only a linkout of a sponsored product fires a tracking
 * trigger, and the other navigation events are accepted without effect.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent

import io.reactivex.rxjava3.functions.Consumer

class TrackNavigationEventsConsumer constructor(private val interactor: BringItemDetailsInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        // Any input that is not an ItemDetailNavigationEvent fails this cast.
        o as ItemDetailNavigationEvent
        when (o) {
            is ItemDetailNavigationEvent.Linkout -> {
                interactor.sponsoredProductTrackingManager.run {
                    // The trigger fires only when the item is in the cached map of valid sponsored
                    // products. The placeholder carries that product's campaign, revenue and
                    // currency for the tracking replacements.
                    cachedValidSponsoredProductsByIdMap[o.itemId]?.let { spSpec ->
                        performTrigger(o.itemId, "Linkout-SP",
                                BringSponsoredProductPlaceholder(campaign = spSpec.campaign, revenue = spSpec.revenue, currency = spSpec.currency, itemId = o.itemId).toTrackingReplacements(),
                                getTrackingConfigurations("Linkout-SP", spSpec, null))
                    }
                }
            }

            is ItemDetailNavigationEvent.AssignIcon -> {

            }

            is ItemDetailNavigationEvent.AssignSection -> {

            }
            is ItemDetailNavigationEvent.MoveItem -> {

            }
        }
    }
}
