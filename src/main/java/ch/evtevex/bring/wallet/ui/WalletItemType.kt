package ch.evtevex.bring.wallet.ui

/**
 * The two kinds of wallet items; each has its own overview section and customise actions.
 */
enum class WalletItemType {
    LoyaltyCard,
    Voucher,
}
