/*
 * A palette entry holding a color string and whether it is selected.
 */
package ch.evtevex.bring.wallet.ui.addedit

data class BringLoyaltyCardColor(val color: String, val isSelected: Boolean)
