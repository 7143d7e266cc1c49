package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * A null url reaches the base cell as an empty string, while this url property stays null.
 */
data class StoreProductsHorizontalListCell(
  override val cells: List<BringRecyclerViewCell>,
  override val url: String?,
  val navigation: ConnectNavigationWithTracking,
) :
  BringBasicHorizontalListCell(url = url ?: "", cells = cells, viewType = 115), WillBeLoadedAsync
