/*
 * Defines the four wallet actions a user can trigger: opening or editing a loyalty card or a
 * voucher. Each action carries the item it affects.
 */
package ch.evtevex.bring.wallet.ui.wallet

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher

sealed class BringWalletEvent {

    data class OpenLoyaltyCard(val loyaltyCard: BringLoyaltyCard) : BringWalletEvent()

    data class EditLoyaltyCard(val loyaltyCard: BringLoyaltyCard) : BringWalletEvent()

    data class OpenVoucher(val voucher: BringVoucher) : BringWalletEvent()

    data class EditVoucher(val voucher: BringVoucher) : BringWalletEvent()
}
