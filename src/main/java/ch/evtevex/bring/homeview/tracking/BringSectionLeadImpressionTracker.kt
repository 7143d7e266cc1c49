/*
 * Reports section lead impressions from a RecyclerView. onBindView stores each bound item view's
 * adapter position and registers the view with the shared visibility tracker. The Listener,
 * registered in init, receives the visible views and resolves each one to a cell through its own
 * view-to-position map and the bringViewCells list. Both of those are var fields of the Listener,
 * separate from the outer viewPositionMap, and are filled from outside. Only CatalogSectionCell
 * and SectionLeadCell carry a section lead that gets tracked.
 */
package ch.evtevex.bring.homeview.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.homeview.section.SectionLeadCell
import java.util.WeakHashMap
import timber.log.Timber

class BringSectionLeadImpressionTracker(private val sectionLeadTrackingManager: BringSectionLeadTrackingManager,
                                        val visibilityTracker: RecyclerViewViewVisibilityTracker) {

  /**
   * Weak keys let views that are no longer referenced elsewhere drop out without an explicit
   * removal, and a rebind overwrites the view's earlier position.
   */
  val viewPositionMap = WeakHashMap<View, Int>()
  val listener = Listener()

  init {
    visibilityTracker.addVisibilityTrackerListener(listener)
  }

  fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
    with(viewHolder.itemView) {
      viewPositionMap.put(this, position)
      visibilityTracker.addView(this, 50)
    }
  }

  inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

    var viewPositionMap = WeakHashMap<View, Int>()
    var bringViewCells: List<BringRecyclerViewCell> = listOf()

    /**
     * Invisible views are ignored. A view with no map entry, or with a position outside
     * bringViewCells, is skipped through getOrNull instead of throwing.
     */
    override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
      visibleViews.mapNotNull { viewPositionMap[it] }
        .mapNotNull { bringViewCells.getOrNull(it) }
        .forEach {
          Timber.d("track section lead impression with: bringViewCell = [$it]")
          val sectionLead = when (it) {
            is CatalogSectionCell -> it.sectionLead
            is SectionLeadCell    -> it.sectionLead
            else                  -> null
          }

          // Cells without a section lead send nothing. Otherwise only the campaign fills the
          // placeholder, and the lead's own tracking data goes with it.
          sectionLead?.let { sectionLead ->
            sectionLeadTrackingManager.track("Impression-CL",
              BringSectionLeadTrackingPlaceholder(sectionLead.campaign, null),
              sectionLead.tracking)
          }
        }
    }
  }
}
