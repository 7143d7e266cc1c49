/*
 * Wraps a generic storefront hero slide as a recycler cell whose identity for list diffing is the
 * slide's deeplink.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreHeroGenericContentCell(override val cellItem: BringConnectStorefront.SlideItem.Generic) :
  StoreHeroContentCell<BringConnectStorefront.SlideItem.Generic>(cellItem) {

  override val viewType = 124

  /**
   * Two generic slides with the same deeplink count as the same item, even if their other fields
   * differ.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
    other is StoreHeroGenericContentCell && cellItem.deeplink == other.cellItem.deeplink
}
