/*
 * Sends a hero banner impression to the specials tracking manager for each hero banner cell in a
 * visible-cells update, tagged with the latest specials uuid from the relay. Until the relay has
 * emitted once, updates produce no tracking calls.
 */
package ch.evtevex.bring.specials.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.specials.ui.specialslanding.HeroBannerCell

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.disposables.CompositeDisposable

class BringHeroBannerImpressionHandler(
    private val specialsTrackingManager: BringSpecialsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    specialsUuidChangedEvent: PublishRelay<String>,
) : BringBaseImpressionTracker(visibilityTracker, "SpecialsHeroBanner", 10) {

    private var specialsUuid: String? = null

    init {
        // Keeps specialsUuid set to the last relay value; a PublishRelay does not replay, so uuids
        // emitted before construction are never seen.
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
        // Invisible cells and cells that are not hero banners are ignored.
        visibleCells.filterIsInstance<HeroBannerCell>().forEach { cell ->
            specialsUuid?.let {
                specialsTrackingManager.track(
                    "HeroBannerImpression",
                    it,
                    specialsTrackingManager.createPlaceholder(it, cell.campaign),
                    cell.trackingConfig,
                )
            }
        }
    }
}
