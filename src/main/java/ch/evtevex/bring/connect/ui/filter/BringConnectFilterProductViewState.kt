/*
 * Holds the cells the filter list renders; it starts empty.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringConnectFilterProductViewState(val cells: List<BringRecyclerViewCell>)
