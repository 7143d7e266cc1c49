/*
 * Reducer that ignores the previous state and always returns the state given at construction.
 */
package ch.evtevex.bring.connect.ui.mapping

class DirectReducer(private val newState: BringConnectMappingViewState) : BringConnectMappingStateReducer {

    override fun reduce(previousState: BringConnectMappingViewState): BringConnectMappingViewState {
        return newState
    }
}
