/*
 * Groups a section header cell with its optional savings and recommendations cells so they can be
 * added to a list together.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.connect.ui.recommendations.ConnectSavingsCell
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ConnectCellHolder(private val sectionCell: BringViewEmbeddedSectionCell,
                             private val savedAmountCell: ConnectSavingsCell? = null,
                             private val recommendationsCell: BringBasicHorizontalListCell? = null) {

    /**
     * Keeps the order header, savings, recommendations and drops null cells, so an empty section
     * yields only the header.
     */
    fun flatten(): List<BringRecyclerViewCell> = listOfNotNull<BringRecyclerViewCell>(sectionCell, savedAmountCell, recommendationsCell)

}
