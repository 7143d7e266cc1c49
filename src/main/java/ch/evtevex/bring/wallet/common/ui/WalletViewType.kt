/*
 * Five constants for wallet item kinds; each ordinal follows declaration order.
 */
package ch.evtevex.bring.wallet.common.ui

enum class WalletViewType {
    LOYALTY_CARD,
    ADD_LOYALTY_CARD,
    VOUCHER,
    EMPTY_STATE,
    TITLE
}
