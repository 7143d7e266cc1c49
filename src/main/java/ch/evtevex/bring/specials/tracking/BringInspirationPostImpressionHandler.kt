/*
 * Reports inspiration post impressions from the specials landing screen once a specials uuid has
 * arrived through the relay, forwarding each visible inspiration post cell to the inspirations
 * tracking manager. The placeholder combines the cell's campaign and category with the specials
 * uuid and the campaign from the stored specials front config. The front config's tracking config
 * is passed along with the cell's own.
 */
package ch.evtevex.bring.specials.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.inspirations.model.BringInspirationStreamTrackingPlaceholder
import ch.evtevex.bring.specials.ui.specialslanding.InspirationPostCell

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.disposables.CompositeDisposable

class BringInspirationPostImpressionHandler(
    private val specialsTrackingManager: BringSpecialsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    specialsUuidChangedEvent: PublishRelay<String>,
) : BringBaseImpressionTracker(visibilityTracker, "PostImpression", 10) {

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
        // Each visible post triggers its own tracking call, so three visible posts yield three
        // calls; invisible cells are ignored.
        visibleCells.filterIsInstance<InspirationPostCell>().forEach { cell ->
            specialsUuid?.let {
                // The front config is fetched twice per cell, once for its campaign and once for
                // its tracking.
                val specialsFrontStore = specialsTrackingManager.specialsFrontStore
                // Tracked with the specials front tracking first, then the cell's own tracking
                specialsTrackingManager.inspirationsTrackingManager.trackInspiration(
                    "Impression-PP-SpecialsLanding",
                    BringInspirationStreamTrackingPlaceholder(
                        campaign = cell.campaign,
                        specialsId = it,
                        category = cell.category,
                        specialsCampaign = specialsFrontStore.getSpecialsFrontConfig(it).campaign,
                    ),
                    specialsFrontStore.getSpecialsFrontConfig(it).tracking,
                    cell.trackingConfig,
                )
            }
        }
    }
}
