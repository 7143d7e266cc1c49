/*
 * Reports impressions of sponsored products shown on the specials landing screen. For each visible
 * item cell whose item id the sponsored product manager flags as an ad, once a specials uuid has
 * arrived through the relay, it fires a sponsored product specials trigger. The trigger carries
 * the item id, the uuid and the stored front config's campaign. Spotlight cells use a spotlight
 * trigger and every other item cell uses the plain impression trigger.
 */
package ch.evtevex.bring.specials.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.specials.ui.specialslanding.BringSpecialsCellType

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.disposables.CompositeDisposable

class BringSponsoredProductImpressionHandler(
    private val specialsTrackingManager: BringSpecialsTrackingManager,
    private val sponsoredProductManager: BringSponsoredProductManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    specialsUuidChangedEvent: PublishRelay<String>,
) : BringBaseImpressionTracker(visibilityTracker, "SponsoredProduct", 10) {

    private var specialsUuid: String? = null

    init {
        CompositeDisposable().add(
            specialsUuidChangedEvent
                .doOnNext { specialsUuid = it }
                .subscribe()
        )
    }

    override fun onCellVisibilityChanged(
        visibleCells: List<BringRecyclerViewCell>,
        invisibleCells: List<BringRecyclerViewCell>,
    ) {
        // Only BringViewItemCell instances are considered; invisible cells are ignored.
        visibleCells.filterIsInstance<BringViewItemCell>().forEach { cell ->
            specialsUuid?.let {
                val itemUuid = cell.bringItem.itemId
                // Items the sponsored product manager does not flag as ads produce no call.
                if (sponsoredProductManager.isAd(itemUuid)) {
                    // Either spotlight type, list or tile, selects the spotlight trigger; any
                    // other cell type selects the plain one.
                    val isSpotlight = cell.type == BringSpecialsCellType.SPOTLIGHT_ITEM_LIST_CELL ||
                        cell.type == BringSpecialsCellType.SPOTLIGHT_ITEM_TILE_CELL
                    val specialsFrontStore = specialsTrackingManager.specialsFrontStore
                    val sponsoredProductTrackingManager = specialsTrackingManager.sponsoredProductTrackingManager
                    // The two calls differ only in the trigger, so a sponsored item in a spotlight
                    // tile sends SP_SPECIALS_IMPRESSION_SPOTLIGHT while the same item in another
                    // cell type sends SP_SPECIALS_IMPRESSION.
                    if (isSpotlight) {
                        sponsoredProductTrackingManager.performSponsoredProductSpecialsTrigger(
                            itemUuid,
                            it,
                            specialsFrontStore.getSpecialsFrontConfig(it).campaign,
                            BringSponsoredProductTrackingManager.SponsoredProductTriggers.SP_SPECIALS_IMPRESSION_SPOTLIGHT,
                        )
                    } else {
                        sponsoredProductTrackingManager.performSponsoredProductSpecialsTrigger(
                            itemUuid,
                            it,
                            specialsFrontStore.getSpecialsFrontConfig(it).campaign,
                            BringSponsoredProductTrackingManager.SponsoredProductTriggers.SP_SPECIALS_IMPRESSION,
                        )
                    }
                }
            }
        }
    }
}
