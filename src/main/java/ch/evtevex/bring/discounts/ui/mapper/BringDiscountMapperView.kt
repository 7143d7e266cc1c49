/*
 * MVI view contract whose rendered state is BringDiscountMapperViewState.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.mvi.BringMviView

interface BringDiscountMapperView : BringMviView<BringDiscountMapperViewState>
