/*
 * Returns the previous state unchanged, for events that need no update.
 */
package ch.evtevex.bring.connect.ui.storefront

object Noop : BringConnectStorefrontReducer {
    override fun reduce(previousState: BringConnectStorefrontViewState) = previousState
}
