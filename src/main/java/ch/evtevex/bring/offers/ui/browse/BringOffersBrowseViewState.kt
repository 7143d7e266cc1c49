/*
 * Holds the browse screen's entire state as the list of recycler cells it shows.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringOffersBrowseViewState(
        val cells: List<BringRecyclerViewCell>)
