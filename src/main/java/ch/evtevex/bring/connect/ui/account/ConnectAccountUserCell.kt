/*
 * Describes the account user row and how a recycler view diff compares it.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ConnectAccountUserCell(
	val name: String,
	val customerId: String,
	val email: String,
	val loyaltyCard: String?
) : BringRecyclerViewCell {

	override val viewType: Int = 4

	/**
	 * Identity follows the email, so a changed email counts as a new row.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConnectAccountUserCell && email == other.email
	}

	/**
	 * Only the loyalty card is compared, so a changed name or customer id alone causes no rebind.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConnectAccountUserCell && loyaltyCard == other.loyaltyCard
	}
}
