/*
 * Reports section lead impressions from the specials landing screen once a specials uuid has
 * arrived through the relay. For each visible section lead cell it builds a placeholder from the
 * cell's campaign, the uuid and the stored front config's campaign. It then hands that
 * placeholder, the front config's tracking and the cell's tracking to the section lead tracking
 * manager.
 */
package ch.evtevex.bring.specials.tracking

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.specials.ui.specialslanding.SectionLeadCell

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.disposables.CompositeDisposable

class BringSectionLeadImpressionHandler(
    private val specialsTrackingManager: BringSpecialsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    specialsUuidChangedEvent: PublishRelay<String>,
) : BringBaseImpressionTracker(visibilityTracker, "SpecialSectionLead", 10) {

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
        // Only SectionLeadCell instances among the visible cells are tracked, and while the uuid
        // is null every cell is skipped.
        visibleCells.filterIsInstance<SectionLeadCell>().forEach { cell ->
            specialsUuid?.let {
                // Unlike the inspiration post placeholder, this one carries no category.
                val specialsFrontStore = specialsTrackingManager.specialsFrontStore
                // Tracked with the specials front tracking first, then the cell's own tracking
                specialsTrackingManager.sectionLeadTrackingManager.track(
                    "Impression-CL-SpecialsLanding",
                    BringSectionLeadTrackingPlaceholder(
                        campaign = cell.campaign,
                        specialsId = it,
                        specialsCampaign = specialsFrontStore.getSpecialsFrontConfig(it).campaign,
                    ),
                    specialsFrontStore.getSpecialsFrontConfig(it).tracking,
                    cell.trackingConfig,
                )
            }
        }
    }
}
