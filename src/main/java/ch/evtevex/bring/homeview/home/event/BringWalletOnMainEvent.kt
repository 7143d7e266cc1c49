/*
 * Sealed wallet actions from the main screen: the object cases carry no data, while the open cases
 * carry the chosen loyalty card or voucher.
 */
package ch.evtevex.bring.homeview.home.event

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher

sealed class BringWalletOnMainEvent {
    /**
     * Plain objects rather than data objects, so toString gives the default class-and-hash form.
     */
    object AddWalletCard : BringWalletOnMainEvent()
    object ModifyWalletItem : BringWalletOnMainEvent()
    data class OpenLoyaltyCard(val loyaltyCard: BringLoyaltyCard) : BringWalletOnMainEvent()
    data class OpenVoucher(val voucher: BringVoucher) : BringWalletOnMainEvent()
}
