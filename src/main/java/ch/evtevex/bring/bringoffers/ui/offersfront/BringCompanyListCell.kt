/*
 * Company-selector row that passes companyIdentifier, the company cells and the company-selector
 * view type to the horizontal list base.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell

data class BringCompanyListCell(
    val companyIdentifier: String,
    val cells: List<BringCompanyCell>
) : BringBasicHorizontalListCell(companyIdentifier, cells, BringOffersViewType.COMPANY_SELECTOR)
