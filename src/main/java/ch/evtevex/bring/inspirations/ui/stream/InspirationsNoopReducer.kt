/*
 * Returns the previous view state instance unchanged, so it causes no update.
 */
package ch.evtevex.bring.inspirations.ui.stream


object InspirationsNoopReducer : BringInspirationStreamReducer {
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        return previousState
    }

}
