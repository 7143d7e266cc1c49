/*
 * Recycler cells to render, plus an optional mapping summary that is null by default.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringConnectOrderDetailViewState(
	val cells: List<BringRecyclerViewCell>,
	val mappingSummary: MappingSummary? = null
)
