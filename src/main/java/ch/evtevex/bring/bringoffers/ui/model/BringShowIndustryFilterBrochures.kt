package ch.evtevex.bring.bringoffers.ui.model

import ch.evtevex.common.offers.model.Industry

/**
 * Used in BringBrochureListIndustryFilterTitleCell to show a filter to select Industries.
 */
data class BringShowIndustryFilterBrochures(
    val sortedIndustryList: List<Industry>?,
    val selectedIndustry: Industry?,
)
