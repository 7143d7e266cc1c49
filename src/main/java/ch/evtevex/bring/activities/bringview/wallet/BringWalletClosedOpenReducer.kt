/*
 * Flips the wallet section between open and closed, then rebuilds the main view's wallet cell from
 * the toggled state so the cell and the section always agree.
 */
package ch.evtevex.bring.activities.bringview.wallet

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.getWalletCellHolder

object BringWalletClosedOpenReducer : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    // The !! throws when walletSectionState is null, so a wallet section must already exist before
    // this runs.
    val walletSectionState = previousState.walletSectionState!!.copy(
      open = previousState.walletSectionState.open.not()
    )
    return previousState.copy(
      walletSectionState = walletSectionState,
      mainViewCellHolder = previousState.mainViewCellHolder.copy(
        walletCellHolder = walletSectionState.getWalletCellHolder()
      )
    )
  }
}
