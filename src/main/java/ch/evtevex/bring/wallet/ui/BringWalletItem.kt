/*
 * Wraps either a voucher or a loyalty card in one sealed type, so one list can hold both.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher

public sealed class BringWalletItem {

    data class Voucher(val voucher: BringVoucher) : BringWalletItem()

    data class LoyaltyCard(val loyaltyCard: BringLoyaltyCard) : BringWalletItem()
}
