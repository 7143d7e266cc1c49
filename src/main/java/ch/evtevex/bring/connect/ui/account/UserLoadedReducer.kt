/*
 * Puts the loaded user into the account state and clears the loading cell. An empty Optional
 * leaves the state unchanged, loading cell included.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.connect.model.BringConnectUser
import ch.evtevex.bring.utils.extensions.Optional

class UserLoadedReducer(private val userResponse: Optional<BringConnectUser>) : BringConnectAccountReducer {
	override fun reduce(previousState: BringConnectAccountViewState): BringConnectAccountViewState {
		val user = userResponse.getOrNull()
		return if (user != null) {
			// The first matching loyalty supplies the card number; without one, the cell has no
			// card.
			val loyaltyCardNumber = user.loyalties.firstOrNull { it.type == "deutschlandcard" }?.number
			previousState.copy(
				loadingCell = null,
				userCell = ConnectAccountUserCell(
					name = user.firstName,
					customerId = user.customerId,
					email = user.email,
					loyaltyCard = loyaltyCardNumber
				)
			)
		}
		else previousState
	}
}
