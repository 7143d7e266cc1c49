/*
 * Reports category header impressions when views in a recycler become visible. The inner Listener
 * is registered with the visibility tracker at construction. It maps each visible view to a
 * position through its own viewPositionMap and each position to a cell through bringViewCells, so
 * callers must keep both up to date. An RxRelay subscription made in init can switch the tracking
 * on and off at runtime.
 */
package ch.evtevex.bring.homeview.tracking

import android.view.View
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.WeakHashMap
import timber.log.Timber

class BringCategoryHeaderImpressionTracker(
    private val userBehaviourTracker: BringUserBehaviourTracking,
    private val trackCategoryHeaderOnMainEnabled: Boolean,
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    impressionTrackerEnabled: PublishRelay<Boolean>,
) {

    inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
        var bringViewCells: List<BringRecyclerViewCell> = listOf()
        var viewPositionMap: WeakHashMap<View, Int> = WeakHashMap()

        /**
         * Views with no recorded position, and positions past the end of bringViewCells, are
         * dropped by the two mapNotNull steps before any tracking.
         */
        override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
            visibleViews
                .mapNotNull {
                    viewPositionMap[it]
                }
                .mapNotNull {
                    bringViewCells.getOrNull(it)
                }
                .forEach {
                    when (it.viewType) {
                        // Tracking happens only when both the constructor flag and the runtime
                        // flag are true; other view types are ignored.
                        BringHomeViewType.BRING_ITEM_TILE.ordinal -> {
                            if (trackCategoryHeaderOnMainEnabled && isImpressionTrackingEnabled) {
                                // Cells with this view type must be CatalogSectionCell instances,
                                // or the cast throws.
                                val section = (it as CatalogSectionCell).section

                                Timber.i("Tracking called on category ${section.name}")
                                userBehaviourTracker.trackShoppingListCategoryHeaderImpression(section.sectionId)
                            }
                        }
                    }
                }
        }
    }

    /**
     * This map is separate from the one held by listener, and lookups in onVisibilityChanged read
     * only the listener's map.
     */
    val viewPositionMap: WeakHashMap<View, Int> = WeakHashMap()
    val listener = Listener()
    /**
     * Starts as true, so impressions are tracked until the relay first emits false.
     */
    private var isImpressionTrackingEnabled = true

    init {
        visibilityTracker.addVisibilityTrackerListener(listener)
        // map is used only for its side effect. Each emitted value overwrites
        // isImpressionTrackingEnabled, and the last value wins.
        CompositeDisposable().apply {
            add(impressionTrackerEnabled
                .map { isEnabled ->
                    this@BringCategoryHeaderImpressionTracker.isImpressionTrackingEnabled = isEnabled
                }
                .subscribe()
            )
        }
    }
}
