/*
 * Turns any previous state into a fresh error state.
 */
package ch.evtevex.bring.offers.ui.overview

object OffersErrorReducer : BringOffersStateReducer {
	override fun reduce(previousState: BringOffersViewState): OffersError {
        return OffersError()
    }
}
