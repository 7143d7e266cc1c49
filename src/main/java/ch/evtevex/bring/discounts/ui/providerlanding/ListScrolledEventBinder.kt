/*
 * Exposes listScrolledEvent, which the presenter throttles to 100 ms windows before
 * ScrollNavigationSectionMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class ListScrolledEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ListScrolledEvent> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ListScrolledEvent> {
      return view.listScrolledEvent
   }
}
