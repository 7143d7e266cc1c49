/*
 * Sealed click events for wallet items; each case carries the clicked loyalty card or voucher, so
 * a `when` can cover both.
 */
package ch.evtevex.bring.wallet.ui.event

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher

sealed interface WalletItemClickEvent {
    data class LoyaltyCardClicked(val loyaltyCard: BringLoyaltyCard) : WalletItemClickEvent
    data class VoucherClicked(val voucher: BringVoucher) : WalletItemClickEvent
}
