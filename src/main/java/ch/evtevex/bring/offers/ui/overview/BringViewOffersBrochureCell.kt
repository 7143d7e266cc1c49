/*
 * Brochure cell fixed at row 0 and marked as popular-category, so only the column varies between
 * instances.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.offers.model.BringBrochure

class BringViewOffersBrochureCell(
        brochure: BringBrochure,
		column: Int
) : BringOffersBrochureCell(brochure, 0, column, true) {
	override val viewType: Int = 7
}
