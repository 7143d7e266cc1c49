package ch.evtevex.bring.wallet.common.model

/**
 * This Class holds all relevant Data for the Wallet Purpose
 */
data class BringWallet(
    val loyaltyCards: List<BringLoyaltyCard> = emptyList(),
    val vouchers: List<BringVoucher> = emptyList(),
)
