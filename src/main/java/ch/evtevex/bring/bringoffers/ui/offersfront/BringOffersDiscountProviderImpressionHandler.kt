/*
 * Tracks impressions of discount provider cells in the offers list. onBindView records each bound
 * item view's position and hands the view to the visibility tracker. When the tracker reports
 * changes, the inner listener maps each visible view to a position and then to a cell, using the
 * map and cell list it holds itself. It sends one discount-count event per provider cell. The
 * listener is registered once, in the constructor.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager

import java.util.WeakHashMap

class BringOffersDiscountProviderImpressionHandler(
  val discountsTrackingManager: BringDiscountsTrackingManager,
  val visibilityTracker: RecyclerViewViewVisibilityTracker,
) {
  
  val listener: BringOffersDiscountProviderImpressionHandler.Listener = Listener()
  /**
   * Weak keys let a detached item view be garbage collected without its entry being removed here.
   */
  val viewPositionMap = WeakHashMap<View, Int>()
  
  init {
    visibilityTracker.addVisibilityTrackerListener(listener)
  }
  
  fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // RecyclerView rebinds a recycled view to new positions, so this write replaces the view's old
    // position.
    viewPositionMap[viewHolder.itemView] = position
    visibilityTracker.addView(viewHolder.itemView, 50)
  }
  
  inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
    
    var viewPositionMap = WeakHashMap<View, Int>()
    var bringViewCells: List<BringRecyclerViewCell> = emptyList()
    
    override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
      // A view with no recorded position, or a position past the end of bringViewCells, is
      // dropped, so nothing is tracked while the cell list is empty.
      visibleViews.mapNotNull { view -> viewPositionMap[view] }
          .mapNotNull { position -> bringViewCells.getOrNull(position) }
          .forEach { cell ->
            // 13: discounts provider cell, 14: compact provider cell
            when (cell.viewType) {
              13 -> {
                // The cast requires every view type 13 cell to be a BringDiscountsProviderCell,
                // otherwise ClassCastException is thrown.
                val providerCell = cell as BringDiscountsProviderCell
                val discountCount = providerCell.discountCount
                val providerId = providerCell.providerId
                if (providerCell.isFavourite) {
                  discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderFavouriteImpression", providerId)
                } else {
                  discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderAvailableImpression", providerId)
                }
              }
              14 -> {
                // Compact cells have no favourite branch and are always reported as available
                // impressions.
                val providerCell = cell as BringCompactProviderCell
                val providerId = providerCell.providerId
                val discountCount = providerCell.discountCount
                discountsTrackingManager.trackDiscountCount(discountCount, "OffersProviderAvailableImpression", providerId)
              }
            }
          }
    }
  }
}
