/*
 * Reports promoted template impressions: each promoted template cell in a visible-cells update is
 * passed, with the latest specials uuid from the relay, to trackPromotedTemplateImpression on the
 * specials tracking manager. Updates that arrive before any uuid are dropped.
 */
package ch.evtevex.bring.specials.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.specials.ui.specialslanding.PromotedTemplateCell

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.disposables.CompositeDisposable

class BringPromotedTemplateImpressionHandler(
    val specialsTrackingManager: BringSpecialsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    specialsUuidChangedEvent: PublishRelay<String>,
) : BringBaseImpressionTracker(visibilityTracker, "SpecialsPromotedTemplate", 10) {

    /**
     * Readable from outside but written only by the relay subscription in init; null until the
     * first emission.
     */
    var specialsUuid: String? = null
        private set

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
        // The cell supplies campaign, category and both its module and cell tracking configs;
        // invisible cells are ignored.
        visibleCells.filterIsInstance<PromotedTemplateCell>().forEach { cell ->
            specialsUuid?.let {
                specialsTrackingManager.trackPromotedTemplateImpression(
                    cell.campaign,
                    it,
                    cell.category,
                    cell.moduleTrackingConfig,
                    cell.cellTrackingConfig,
                )
            }
        }
    }
}
