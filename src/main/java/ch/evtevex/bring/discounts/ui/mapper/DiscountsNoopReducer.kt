/*
 * Leaves the discounts state as it is: reduce hands back the previous state object itself.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.mvi.BringMviReducer

object DiscountsNoopReducer : BringMviReducer<BringDiscountMapperViewState> {
    override fun reduce(previousState: BringDiscountMapperViewState): BringDiscountMapperViewState {
        return previousState
    }
}
