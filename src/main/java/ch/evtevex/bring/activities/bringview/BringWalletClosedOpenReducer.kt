/*
 * Flips the wallet section's open flag while keeping its cards, then rebuilds the wallet cells in
 * the main cell holder, so the loyalty card cells show or hide accordingly.
 */
package ch.evtevex.bring.activities.bringview

class BringWalletClosedOpenReducer : BringViewStateReducer {

    override fun reduce(viewState: BringViewState): BringViewState {
        val viewWalletSectionState = viewState.wallet?.let {
            BringViewWalletSectionState(
                section = it.section,
                isOpen = !it.isOpen
            )
        }
        return viewState.copy(
            wallet = viewWalletSectionState,
            mainViewCellHolder = viewState.mainViewCellHolder.copy(wallet = getWalletCellHolder(viewWalletSectionState!!))
        )
    }

}
