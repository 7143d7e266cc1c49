package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

class MemberCell constructor(
	val user: BringUser,
	val percentage: Int,
	val articles: Int,
	val barColorResId: Int,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {

	override val viewType: Int = 4

	/**
	 * Matched per user by publicUuid.
	 */
	override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is MemberCell && user.publicUuid == otherItem.user.publicUuid
	}

	/**
	 * Only percentage and article count are compared, so a new progress bar colour or new user
	 * details do not rebind.
	 */
	override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is MemberCell && percentage == otherItem.percentage && articles == otherItem.articles
	}
}
