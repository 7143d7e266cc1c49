package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

class HeaderCell constructor(
	val year: String,
	val bringUser: BringUser,
	val headerYearImageResId: Int,
	val userHasData: Boolean
	) : BringRecyclerViewCell,
	IsShareable {
	override fun getViewType(): Int = 0

	/**
	 * Matched by the user's publicUuid.
	 */
	override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is HeaderCell && bringUser.publicUuid == otherItem.bringUser.publicUuid
	}

	/**
	 * Only bringUser is compared, so a change to year, image or userHasData alone does not rebind.
	 */
	override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean =
		otherItem is HeaderCell && bringUser == otherItem.bringUser
}
