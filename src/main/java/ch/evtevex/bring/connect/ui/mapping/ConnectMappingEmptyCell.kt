package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * Any two empty cells compare as the same item; their content is the same only
 * when hasNotAvailableItems matches.
 */
class ConnectMappingEmptyCell(val hasNotAvailableItems: Boolean) : BringRecyclerViewCell {

	override fun getChangePayload(other: BringRecyclerViewCell): Any? {
		return super.getChangePayload(other)
	}

	override val viewType: Int = 10

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is ConnectMappingEmptyCell && other.hasNotAvailableItems == hasNotAvailableItems
}
