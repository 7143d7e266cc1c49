/*
 * Applies a loaded card to the state by storing it, showing delete only when the card has a uuid,
 * and selecting its background color in the palette.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

class LoyaltyAddEditLoadedReducer(val loyaltyCard: BringLoyaltyCard) : BringMviReducer<BringLoyaltyAddEditCardViewState> {
	override fun reduce(previousState: BringLoyaltyAddEditCardViewState): BringLoyaltyAddEditCardViewState =
		previousState.colors
			.mapIndexed { index, bringLoyaltyCardColor ->
				if (loyaltyCard.backgroundColorHex.isNullOrBlank()) {
					bringLoyaltyCardColor.copy(isSelected = index == 0)
				} else {
					bringLoyaltyCardColor.copy(isSelected = bringLoyaltyCardColor.color == loyaltyCard.backgroundColorHex)
				}
			}.let {
				previousState.copy(loyaltyCard = loyaltyCard,
					deleteLoyaltyCardVisible = loyaltyCard.uuid != null,
					colors = it)
			}
}
