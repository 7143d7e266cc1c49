/*
 * Wraps the wallet fetch response; loyaltyCards defaults to null, so a missing list must be
 * handled.
 */
package ch.evtevex.bring.wallet.rest.retrofit

data class BringWalletResponse(
	val loyaltyCards: List<BringLoyaltyCardResponse>? = null
)
