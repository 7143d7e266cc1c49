/*
 * Reducer that leaves the mapping view state exactly as it was.
 */
package ch.evtevex.bring.connect.ui.mapping

internal object NoopReducer : BringConnectMappingStateReducer {
    override fun reduce(previousState: BringConnectMappingViewState): BringConnectMappingViewState = previousState
}
