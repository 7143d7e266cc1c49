package ch.evtevex.bring.wallet.model

/**
 * [BringWallet] class.
 * @property loyaltyCards a list of loyalty cards.
 */
data class BringWallet(val loyaltyCards: List<BringLoyaltyCard> = emptyList())
