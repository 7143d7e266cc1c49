package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class PreviousYearButtonCell(
	val previousYear: String,
	val previousYearResId: Int
) : BringRecyclerViewCell {
	override val viewType = 10

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is PreviousYearButtonCell && previousYear == other.previousYear
	}

	/**
	 * Items are keyed by previousYear, while contents compare only previousYearResId; the year
	 * string is not rechecked here.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is PreviousYearButtonCell && previousYearResId == other.previousYearResId
	}
}
