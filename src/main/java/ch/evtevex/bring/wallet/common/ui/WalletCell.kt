/*
 * Closed set of wallet list cells: a loyalty card, a voucher, or a single empty-state marker.
 */
package ch.evtevex.bring.wallet.common.ui

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher

sealed interface WalletCell {
    data class BringWalletLoyaltyCardCell(val loyaltyCard: BringLoyaltyCard) : WalletCell
    data class BringWalletVoucherCell(val voucher: BringVoucher) : WalletCell
    data object EmptyState : WalletCell
}
