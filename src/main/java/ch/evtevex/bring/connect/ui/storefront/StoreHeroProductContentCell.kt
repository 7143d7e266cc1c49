/*
 * Wraps a product-list hero slide and an optional navigation as a recycler cell, identified by the
 * slide's own navigation path.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreHeroProductContentCell(
  override val cellItem: BringConnectStorefront.SlideItem.ProductList,
  val navigation: ConnectNavigationWithTracking?,
) :
  StoreHeroContentCell<BringConnectStorefront.SlideItem.ProductList>(cellItem) {

  override val viewType = 119

  /**
   * Identity comes from the slide's navigation path, not from the separate nullable navigation
   * property, so that property never affects item matching.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
    other is StoreHeroProductContentCell && cellItem.navigation.path == other.cellItem.navigation.path
}
