/*
 * Returns the previous state, so the basket view stays unchanged.
 */
package ch.evtevex.bring.connect.ui.basket

object BasketNoopReducer : BringConnectBasketReducer {

    override fun reduce(previousState: BringConnectBasketViewState): BringConnectBasketViewState = previousState
}
