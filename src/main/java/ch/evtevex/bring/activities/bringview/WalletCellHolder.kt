/*
 * Holds the optional header and wallet row of the wallet section.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class WalletCellHolder(val sectionCell: BringRecyclerViewCell? = null,
                            val walletCell: BringBasicHorizontalListCell? = null) {

    /**
     * Returns the cells that are present, header before wallet; if both are null, the list is
     * empty.
     */
    fun flatten(): List<BringRecyclerViewCell> {
        return listOfNotNull(
            sectionCell,
            walletCell)
    }
}
