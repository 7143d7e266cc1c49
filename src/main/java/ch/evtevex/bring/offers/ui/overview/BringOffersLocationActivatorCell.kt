/*
 * A single shared boolean cell whose row reports view type 4.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object BringOffersLocationActivatorCell : BringBasicBooleanCell() {
	override val viewType: Int
		get() = 4
}
