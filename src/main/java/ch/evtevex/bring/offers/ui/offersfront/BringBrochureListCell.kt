/*
 * Wraps a brochure list and its prepared cells as a horizontal list cell of type BROCHURE_LIST,
 * keyed by dataPath with simpleLogTag as its default.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.utils.extensions.orDefault

internal open class BringBrochureListCell(val brochureList: BringBrochureList, val brochureCells: List<BringRecyclerViewCell>) :
    BringBasicHorizontalListCell(brochureList.dataPath.orDefault(brochureList.simpleLogTag), brochureCells, BringOffersfrontViewType.BROCHURE_LIST) {


    /**
     * The stable id comes from the list itself, not from its cells.
     */
    override val itemId: Long
        get() = brochureList.id
}
