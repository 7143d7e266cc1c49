/*
 * Exposes the view's assignDiscountEvent relay, which the presenter merges with the mapping event
 * and sends to AddOrRemoveDiscountMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class AssignDiscountEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, AssignOrRemoveDiscountFromListEvent> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<AssignOrRemoveDiscountFromListEvent> {
      return view.assignDiscountEvent
   }
}
