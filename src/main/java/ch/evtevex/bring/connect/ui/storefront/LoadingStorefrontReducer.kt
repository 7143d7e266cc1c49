/*
 * Ignores the previous state and always returns the shared LOADING state.
 */
package ch.evtevex.bring.connect.ui.storefront

internal object LoadingStorefrontReducer : BringConnectStorefrontReducer {
	override fun reduce(previousState: BringConnectStorefrontViewState) = BringConnectStorefrontViewState.LOADING
}
