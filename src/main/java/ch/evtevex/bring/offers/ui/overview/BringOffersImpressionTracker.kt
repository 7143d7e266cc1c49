/*
 * Records an impression for each brochure whose view newly enters the visible set of a
 * RecyclerView. onBindView maps the item view's tag to its cell and registers the view with the
 * visibility tracker. The inner Listener compares each visible set with the previous one and hands
 * the tags of newly visible views to trackOfferImpression, which forwards only BringBrochure tags
 * to the offers manager. cellsUpdated installs a fresh Listener, which forgets the remembered
 * visible set.
 */
package ch.evtevex.bring.offers.ui.overview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker

import java.util.WeakHashMap

/**
 * Tracks the impressions of offers whose views become visible.
 */
internal class BringOffersImpressionTracker(private val offersManager: BringOffersManager, private val visibilityTracker: RecyclerViewViewVisibilityTracker) {
	private val viewBrochureMap = WeakHashMap<Any, BringOffersBrochureCell>()

	init {
		visibilityTracker.setVisibilityTrackerListener(Listener())
	}

	fun onBindView(viewHolder: RecyclerView.ViewHolder, cell: BringOffersBrochureCell) {
		viewBrochureMap[viewHolder.itemView.tag] = cell

		visibilityTracker.addView(viewHolder.itemView, 0)
	}

	fun cellsUpdated() {
		// A new Listener starts with an empty previous set, so every view visible on the next
		// change counts as a new impression again.
		visibilityTracker.setVisibilityTrackerListener(Listener())
	}

	private fun trackOfferImpression(cell: Any?) {
		if (cell is BringBrochure) {
			offersManager.overviewImpressionTracking(cell)
		}
	}

	private inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
		private var previousVisibleViews: List<View> = emptyList()

		override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
			// only views that were not visible on the previous change count as new impressions
			val newViews = visibleViews - previousVisibleViews
			// Views without a tag are dropped, and the tag itself, not the mapped cell, is what
			// gets tracked.
			val trackedItems = newViews.filter { it.tag != null }.map { it.tag }
			trackedItems.forEach {
				trackOfferImpression(it)
			}
			// A copy is kept so that a later change to the list passed in cannot alter the
			// comparison base.
			previousVisibleViews = visibleViews.toList()
		}
	}
}
