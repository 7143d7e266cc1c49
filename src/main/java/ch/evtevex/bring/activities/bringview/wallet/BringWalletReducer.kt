/*
 * Builds the wallet section from the wallet's loyalty cards marked showOnMain and stores it with a
 * matching wallet cell in the main view. Whether the section is open is left to the home view
 * manager, which gets the current list's UUID and the cards from the previous section state.
 */
package ch.evtevex.bring.activities.bringview.wallet

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.BringViewWalletSectionState
import ch.evtevex.bring.activities.bringview.getWalletCellHolder
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.wallet.common.model.BringWallet

class BringWalletReducer
constructor(private val wallet: BringWallet,
            private val homeViewManager: BringHomeViewManager) : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    // Only cards with showOnMain set reach the section; if none are set, the section state is
    // still built with an empty list.
    val someCardsOnMain = wallet.loyaltyCards.filter { it.showOnMain }

    // The open flag is decided from the previous state's cards, not the freshly filtered ones, and
    // either argument is null before a list or wallet section exists.
    val walletSectionState = BringViewWalletSectionState(
      title = AndroidResourcePreferredText(R.string.MAIN_VIEW_WALLET_SECTION_TITLE),
      open = homeViewManager.isWalletSectionOpen(previousState.currentList?.list?.listUuid, previousState.walletSectionState?.loyaltyCardsOnMain),
      loyaltyCardsOnMain = someCardsOnMain
    )
    return previousState.copy(
      walletSectionState = walletSectionState,
      mainViewCellHolder = previousState.mainViewCellHolder.copy(
        walletCellHolder = walletSectionState.getWalletCellHolder()
      )
    )
  }
}
