package ch.evtevex.bring.wallet.common.ui.composables

/**
 * image 0 suits COLOR items only. Every tile parses colorCodeHexString.
 */
data class WalletCardAppearance constructor(val image: Int = 0, val colorCodeHexString: String, val name: String = "", val trackingName: String = "")
