/*
 * Turns view-level visibility events from the RecyclerView tracker into cell-level events: each
 * view's cell is read from its R.id.cell tag, and subclasses receive the resulting visible and
 * invisible cell lists in the same order as the views.
 */
package ch.evtevex.bring.base.tracking

import android.view.View

import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class BaseImpressionTracker : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

	abstract fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>,
	                                     invisibleCells: List<BringRecyclerViewCell>)

	final override fun onVisibilityChanged(visibleViews: List<View>,
	                                       invisibleViews: List<View>) {
		onCellVisibilityChanged(
				visibleViews
						.map { it.getTag(R.id.cell) as BringRecyclerViewCell }
						.map { it },
				invisibleViews
						.map { it.getTag(R.id.cell) as BringRecyclerViewCell }
						.map { it }
		)
	}
}
