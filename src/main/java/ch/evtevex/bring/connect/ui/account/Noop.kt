/*
 * Reducer that returns the previous account state instance unchanged.
 */
package ch.evtevex.bring.connect.ui.account

object Noop : BringConnectAccountReducer {
	override fun reduce(previousState: BringConnectAccountViewState): BringConnectAccountViewState = previousState
}
