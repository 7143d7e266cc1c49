/*
 * Shows loading by replacing every existing cell with the single LOADING cell, keeping the rest of
 * the state.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer

object OffersfrontLoadingReducer : BringMviReducer<BringOffersfrontViewState> {

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        return previousState.copy(
                cells = listOf(LOADING)
        )
    }
}
