/*
 * Builds the reducer that puts the overview into edit mode for one item type, using the wallet
 * read once from the local store. The event must be an EditButtonCLickedEvent, or the cast throws.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.ui.model.BringWalletOverviewEvent
import io.reactivex.rxjava3.functions.Function

class EditButtonFunction(
    private val event: BringWalletOverviewEvent
) : Function<BringWallet, BringMviReducer<BringWalletViewState>> {

    override fun apply(wallet: BringWallet): BringMviReducer<BringWalletViewState> {
        return SetEditModeReducer(
            wallet = wallet,
            walletItemType = (event as BringWalletOverviewEvent.EditButtonCLickedEvent).walletItemType
        )
    }
}
