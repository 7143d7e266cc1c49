/*
 * Holds the list of recycler cells that the category overview screen renders.
 */
package ch.evtevex.bring.connect.ui.categories

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringConnectCategoryOverviewViewState(
    val cells: List<BringRecyclerViewCell>
)
