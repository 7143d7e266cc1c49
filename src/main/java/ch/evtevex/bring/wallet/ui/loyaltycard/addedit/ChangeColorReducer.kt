/*
 * Handles a color pick by marking only palette entries equal to selectedColor as selected and
 * storing that color on the card; an unlisted color leaves none selected.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.base.mvi.BringMviReducer

class ChangeColorReducer(val selectedColor: String) : BringMviReducer<BringLoyaltyAddEditCardViewState> {

	override fun reduce(previousState: BringLoyaltyAddEditCardViewState): BringLoyaltyAddEditCardViewState =
		previousState
			.colors
			.map {
				it.copy(isSelected = it.color == selectedColor)
			}.let {
				previousState.copy(
					loyaltyCard = previousState.loyaltyCard.copy(backgroundColorHex = selectedColor),
					colors = it,
					deleteLoyaltyCardVisible = previousState.deleteLoyaltyCardVisible)
			}
}
