/*
 * Returns the same state instance unchanged, so the view state does not change for the event it
 * handles.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer

object OffersfrontNoopReducer : BringMviReducer<BringOffersfrontViewState> {

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        return previousState
    }
}
