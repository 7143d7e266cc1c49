/*
 * Holds what the mapping screen renders: the list being mapped (null until one is loaded), its
 * mapping summary and the recycler cells. MappingDisplay is the only subtype, and its
 * recyclerViewCells become cells.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

sealed class BringConnectShoppableListMappingViewState(
        val userList: BringThemedUserList?,
        val mappingSummary: MappingSummary,
        val cells: List<BringRecyclerViewCell>) {

    class MappingDisplay(
            userList: BringThemedUserList?,
            mappingSummary: MappingSummary,
            recyclerViewCells: List<BringRecyclerViewCell>)
        : BringConnectShoppableListMappingViewState(userList, mappingSummary, recyclerViewCells)

}
