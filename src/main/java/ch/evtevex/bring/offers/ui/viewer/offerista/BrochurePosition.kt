/*
 * Records which brochure is shown and the position currently reached within it.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.offers.model.BringBrochure

data class BrochurePosition(val brochure: BringBrochure, val currentPosition: Int)
