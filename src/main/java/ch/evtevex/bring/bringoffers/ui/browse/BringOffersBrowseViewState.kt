/*
 * Holds the browse screen's render state: the recycler cells to show.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringOffersBrowseViewState(
    val cells: List<BringRecyclerViewCell>
)
