/*
 * Declares the discount detail screen as an MVI view of BringDiscountDetailedViewViewState,
 * exposing three relays that emit initial-load requests, reload requests and assign-or-remove
 * events.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent

import com.jakewharton.rxrelay3.PublishRelay

interface BringDiscountDetailedView : BringMviView<BringDiscountDetailedViewViewState> {

    val loadDiscounts: PublishRelay<BringDiscountDetailedViewParameter>
    val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>
    val reloadDiscounts: PublishRelay<BringDiscountDetailedViewParameter>
}
