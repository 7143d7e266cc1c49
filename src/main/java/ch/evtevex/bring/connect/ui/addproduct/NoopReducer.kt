/*
 * Reducer that returns the previous state unchanged.
 */
package ch.evtevex.bring.connect.ui.addproduct

object NoopReducer : BringConnectAddProductReducer {
    override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
        return previousState
    }
}
