/*
 * Reports section lead impressions when RecyclerView rows become visible. onBindView records each
 * bound row view's adapter position in a weak map and registers the view with the visibility
 * tracker. cellsUpdated installs a listener holding the current cell list and replaces any earlier
 * listener. On every visibility change, the listener turns visible, known views back into
 * positions and looks up the cells at those positions. For view types 4 and 8, it hands the
 * section's lead to the lead manager.
 */
package ch.evtevex.bring.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.activities.bringview.BringViewSectionCell
import ch.evtevex.bring.activities.bringview.BringViewSectionLeadInsideCell
import ch.evtevex.bring.activities.bringview.BringViewSectionState
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import timber.log.Timber
import java.util.WeakHashMap

class BringViewImpressionTracker(
	private val sectionLeadManager: BringSectionLeadManager,
	private val visibilityTracker: RecyclerViewViewVisibilityTracker,
) {

	/**
	 * Keys are held weakly, so views that are no longer referenced drop out. Rebinding a view
	 * overwrites its position.
	 */
	private val viewPositionMap: WeakHashMap<View, Int> = WeakHashMap()
	fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
		viewPositionMap[viewHolder.itemView] = position
		visibilityTracker.addView(viewHolder.itemView, 0)
	}

	fun cellsUpdated(bringViewCells: List<BringRecyclerViewCell>) {
		// The listener keeps this list, so later positions index into the cells given here.
		// cellsUpdated must therefore be called whenever the adapter's cells change.
		visibilityTracker.setVisibilityTrackerListener(Listener(bringViewCells, viewPositionMap))
	}

	private inner class Listener(
		private val bringViewCells: List<BringRecyclerViewCell>,
		private val viewPositionMap: WeakHashMap<View, Int>,
	) : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

		override fun onVisibilityChanged(visibleViews: List<View>, gotInvisibleView: List<View>) {
			// Views never bound through onBindView are ignored. Each visibility callback reports
			// again for every visible row.
			visibleViews
				.filter { viewPositionMap.containsKey(it) }
				.map { viewPositionMap[it] ?: throw NullPointerException() }
				.forEach {
					val sectionCell = bringViewCells[it]
					trackBringViewImpression(sectionCell)
				}
		}
	}

	private fun trackBringViewImpression(bringViewCell: BringRecyclerViewCell) {
		Timber.d("trackBringViewImpression() called with: bringViewCell = [$bringViewCell]")
		// Type 4 reports a lead only when it is not placed inside its section. Type 8 reports only
		// inside leads of open sections.
		when (bringViewCell.viewType) {
			4 -> {
				val bringViewSectionCell = bringViewCell as BringViewSectionCell<*>
				(bringViewSectionCell.sectionState as BringViewSectionState).sectionLead?.apply {
					if (!isInsideSection) {
						sectionLeadManager.trackSectionLeadImpression(this)
					}
				}
			}
			8 -> { // BVSectionInsideLead
				val leadInItemCell = bringViewCell as BringViewSectionLeadInsideCell
				if (!leadInItemCell.sectionState.isOpen) {
					return // closed sections are not tracked
				}
				leadInItemCell.sectionState.sectionLead?.apply {
					if (isInsideSection && leadInItemCell.sectionState.isOpen) {
						sectionLeadManager.trackSectionLeadImpression(this)
					}
				}
			}
		}
	}
}
