/*
 * Horizontal row for one brochure list: the base cell gets the list's title, the given cells and
 * the brochure-list view type, and both inputs stay public properties.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.common.offers.model.BrochureList

import java.util.ArrayList

open class BringBrochureListCell(
    val brochureList: BrochureList,
    val brochureCells: List<BringRecyclerViewCell>,
) : BringBasicHorizontalListCell(
    brochureList.title,
    brochureCells,
    BringOffersViewType.BRING_BROCHURE_LIST,
)
