/*
 * Events raised on the wallet overview: viewing or editing a loyalty card or voucher, each
 * carrying that item, plus edit-button, create-card and close-dialog actions.
 */
package ch.evtevex.bring.wallet.ui.model

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.ui.WalletItemType

sealed class BringWalletOverviewEvent {
    data class LoyaltyCardViewEvent(val loyaltyCard: BringLoyaltyCard) : BringWalletOverviewEvent()
    data class LoyaltyCardEditEvent(val loyaltyCard: BringLoyaltyCard) : BringWalletOverviewEvent()
    data class VoucherViewEvent(val voucher: BringVoucher) : BringWalletOverviewEvent()
    data class VoucherEditEvent(val voucher: BringVoucher) : BringWalletOverviewEvent()
    data class EditButtonCLickedEvent(val walletItemType: WalletItemType) : BringWalletOverviewEvent()
    /**
     * Cases without data are singleton objects, so they compare by identity.
     */
    object CreateCardEvent : BringWalletOverviewEvent()
    object CloseDialogEvent : BringWalletOverviewEvent()
}
