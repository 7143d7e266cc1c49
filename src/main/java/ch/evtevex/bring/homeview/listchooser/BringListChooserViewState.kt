/*
 * Immutable state of the list chooser screen: user list rows, an optional activator row, edit
 * mode, loading flag, start position and a pending reorder.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell

data class BringListChooserViewState(
        val listCells: List<BringUserListViewCell> = emptyList(),
        val listActivatorCell: BringBasicHorizontalListCell? = null,
        val editMode: EditMode = EditMode.DEFAULT,
        val isLoading: Boolean = false,
        val initialPosition: Int = 0,
        val newOrder: List<String>? = null
) {

    /**
     * True while no reorder is pending; it is recomputed on every copy().
     */
    val renderChange = newOrder == null
    val originalOrder: ArrayList<String> = listCells.mapTo(ArrayList(listCells.size)) { it.listUuid }
}
