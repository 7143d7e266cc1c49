/*
 * Exposes the view's assignDiscountMappingEvent relay, which the presenter merges with
 * assignDiscountEvent and handles with the same AddOrRemoveDiscountMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class AssignDiscountMappingEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, AssignOrRemoveDiscountFromListEvent> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<AssignOrRemoveDiscountFromListEvent> {
      return view.assignDiscountMappingEvent
   }
}
