/*
 * Carries one selectable loyalty card color: its color string and whether it is selected.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

data class BringLoyaltyCardColor(val color: String, val isSelected: Boolean)
