/*
 * Reducer that clears deeplink data and refreshing, keeping all other state unchanged.
 */
package ch.evtevex.bring.activities.inspirationstream

class Clear : BringInspirationStreamReducer {

    override fun reduce(previousState: BringInspirationStreamViewState) = previousState.copy(deeplinkData = null, refreshing = false)
}
