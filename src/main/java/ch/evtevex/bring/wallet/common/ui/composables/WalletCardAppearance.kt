package ch.evtevex.bring.wallet.common.ui.composables

/**
 * One choice of card appearance: its colour, the logo drawn for company cards (0 for plain colour
 * choices), the card name and the name it is tracked under. Every tile parses colorCodeHexString.
 */
data class WalletCardAppearance constructor(val colorCodeHexString: String, val image: Int = 0, val name: String = "", val trackingName: String = "")
