/*
 * Builds, replaces or removes the home screen's wallet section from the given wallet. Only
 * vouchers and loyalty cards flagged showOnMain become cells, with vouchers placed before loyalty
 * cards inside one lazy list cell identified as "wallet". The section starts closed if
 * "WalletOnMain" is among the closed section states. When no entry is left to show, the wallet
 * holder is cleared to null.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringBasicLazyListCell
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.cell.WalletSectionCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.ui.WalletCell

class WalletReducer(val wallet: BringWallet) : BringMviReducer<BringHomeViewState> {

    override fun reduce(input: BringHomeViewState): BringHomeViewState {
        val oldWalletHolder = input.cellsHolder.wallet
        // Despite its name, this holds the wallet passed to the constructor, not anything read
        // from the state.
        val oldWallet: BringWallet = wallet

        // Exits early only when no section exists yet and the wallet has no entries at all. A
        // wallet whose entries all have showOnMain false still goes on and ends with wallet set to
        // null.
        if (oldWalletHolder == null && oldWallet.loyaltyCards.isEmpty() && oldWallet.vouchers.isEmpty()) {
            return input // noop
        } else {
            val vouchers = oldWallet.vouchers
                .filter { bringWalletVoucher ->
                    bringWalletVoucher.showOnMain
                }
                .mapTo(mutableListOf()) { bringWalletVoucher ->
                    WalletCell.BringWalletVoucherCell(bringWalletVoucher)
                }
            val loyaltyCards = oldWallet.loyaltyCards
                .filter { bringWallet ->
                    bringWallet.showOnMain
                }
                .mapTo(mutableListOf()) { bringWalletLoyaltyCard ->
                    WalletCell.BringWalletLoyaltyCardCell(bringWalletLoyaltyCard)
                }
            // Example: 3 vouchers, all with showOnMain false, and no loyalty cards leave both
            // lists empty, so any existing section is removed.
            return if (vouchers.isEmpty() && loyaltyCards.isEmpty()) {
                input.copy(
                    cellsHolder = input.cellsHolder.copy(
                        wallet = null,
                    ),
                )
            } else {
                // isOpen is true unless the "WalletOnMain" key is in closeSectionStates.
                val walletSectionCell = WalletSectionCell(
                    isOpen = !input.closeSectionStates.contains("WalletOnMain"),
                    name = AndroidResourcePreferredText(R.string.MAIN_VIEW_WALLET_SECTION_TITLE),
                )
                // The voucher and loyalty card cells are joined into a new ArrayList, vouchers
                // first. The holder's third argument is passed positionally as null.
                input.copy(
                    cellsHolder = input.cellsHolder.copy(
                        wallet = SectionHolder(
                            section = walletSectionCell,
                            items = listOf(
                                BringBasicLazyListCell<Any>(
                                    identifier = "wallet",
                                    items = ArrayList(vouchers + loyaltyCards),
                                    type = BringHomeViewType.WALLET,
                                ),
                            ),
                            null,
                        ),
                    ),
                )
            }
        }
    }
}
