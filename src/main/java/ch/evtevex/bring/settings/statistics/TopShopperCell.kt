package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

class TopShopperCell(
	val user: BringUser,
	val listName: String,
	val articles: Int,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {
	override val viewType = 3

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Items match by user equality alone; changes to listName or articles go unseen, since
		// contents always compare equal.
		return other is TopShopperCell && user == other.user
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return true
	}
}
