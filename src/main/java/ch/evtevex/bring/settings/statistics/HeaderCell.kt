package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

class HeaderCell constructor(
	val year: String,
	val user: BringUser,
	val logoResId: Int,
	val isLoaded: Boolean
	) : BringRecyclerViewCell,
	IsShareable {
	override val viewType: Int = 0

	/**
	 * Matched by the user's publicUuid.
	 */
	override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is HeaderCell && user.publicUuid == otherItem.user.publicUuid
	}

	/**
	 * Only user is compared, so a change to year, logo or isLoaded alone does not rebind.
	 */
	override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean =
		otherItem is HeaderCell && user == otherItem.user
}
