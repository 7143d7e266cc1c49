/*
 * A single stateless header row: any other HeaderCell counts as the same item with the same
 * content.
 */
package ch.evtevex.bring.activators.gdpr.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

object HeaderCell : BringRecyclerViewCell {

	override val viewType = 0

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is HeaderCell
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return true
	}
}
