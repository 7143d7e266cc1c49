/*
 * Immutable screen state. colorCells is built once per instance from colors, so each copy rebuilds
 * it.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

data class BringLoyaltyAddEditCardViewState(
        val deleteLoyaltyCardVisible: Boolean = false,
        val loyaltyCard: BringLoyaltyCard = BringLoyaltyCard(),
        val colors: List<BringLoyaltyCardColor> = emptyList()
) {

    val colorCells: List<CardColorCell> = colors.map { CardColorCell(it) }
}
