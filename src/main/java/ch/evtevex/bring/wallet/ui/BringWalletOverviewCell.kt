/*
 * Defines the row kinds of a wallet overview list: a header with a button tied to a
 * WalletItemType, rows wrapping a loyalty card or voucher, and two singleton rows that carry no
 * data.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher

sealed class BringWalletOverviewCell {
    data class SectionHeaderWithButton(val title: Int, val buttonText: Int, val sectionType: WalletItemType) : BringWalletOverviewCell()
    data class LoyaltyCard(val loyaltyCard: BringLoyaltyCard) : BringWalletOverviewCell()
    data class Voucher(val voucher: BringVoucher) : BringWalletOverviewCell()
    object AddCardButton : BringWalletOverviewCell()
    object EmptyStateHeader : BringWalletOverviewCell()
}
