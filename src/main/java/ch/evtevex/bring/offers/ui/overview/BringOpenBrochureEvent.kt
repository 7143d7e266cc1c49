/*
 * Carries a brochure to open together with its row, column and popular-category flag.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.offers.model.BringBrochure

data class BringOpenBrochureEvent(
        val brochure: BringBrochure,
        val row: Int,
        val column: Int,
        val inPopularCategory: Boolean
)
