package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

class MemberCell constructor(
	val user: BringUser,
	val percent: Int,
	val numberOfArticles: Int,
	val progressBarColor: Int,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {

	override fun getViewType(): Int = 4

	/**
	 * Matched per user by publicUuid.
	 */
	override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is MemberCell && user.publicUuid == otherItem.user.publicUuid
	}

	/**
	 * Only percent and article count are compared, so a new progress bar colour or new user
	 * details do not rebind.
	 */
	override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is MemberCell && percent == otherItem.percent && numberOfArticles == otherItem.numberOfArticles
	}
}
