/*
 * A single shared boolean cell whose row reports view type 6.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

object BringOffersLocationGotoSettingsCell : BringBasicBooleanCell() {
	override val viewType: Int
		get() = 6
}
