/*
 * Pairs a brochure with a page number and an optional url, empty by default.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.offers.model.BringBrochure

data class BrochurePageEvent(
        val brochure: BringBrochure,
        val page: Int,
        val url: String = "",
)
