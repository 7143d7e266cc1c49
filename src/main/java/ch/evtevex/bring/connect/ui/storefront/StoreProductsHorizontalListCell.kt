package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * A null url reaches the base cell (as its identifier) as an empty string, while this url property
 * stays null. The base cell's items are the same cells.
 */
data class StoreProductsHorizontalListCell(
  val cells: List<BringRecyclerViewCell>,
  override val url: String?,
  val navigation: ConnectNavigationWithTracking,
) :
  BringBasicHorizontalListCell(url ?: "", cells, 115), WillBeLoadedAsync
