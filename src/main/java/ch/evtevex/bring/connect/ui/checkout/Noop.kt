/*
 * Reducer that returns the previous checkout view state instance unchanged.
 */
package ch.evtevex.bring.connect.ui.checkout

object Noop : BringConnectCheckoutReducer {

    override fun reduce(previousState: BringConnectCheckoutViewState): BringConnectCheckoutViewState {
        return previousState
    }
}
