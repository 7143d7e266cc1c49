/*
 * Reducer that hands back the previous view state unchanged.
 */
package ch.evtevex.bring.connect.ui.productdetails

object Noop : BringConnectProductDetailsStateReducer {
    override fun reduce(previousState: BringConnectProductDetailsViewState): BringConnectProductDetailsViewState {
        return previousState
    }
}
