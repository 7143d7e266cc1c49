/*
 * Reducer that hands back the previous state untouched, used when no list uuid is set.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviReducer

object BringDiscountNoOpReducer : BringMviReducer<BringDiscountDetailedViewViewState> {

    override fun reduce(previousState: BringDiscountDetailedViewViewState): BringDiscountDetailedViewViewState {
        return previousState
    }
}
