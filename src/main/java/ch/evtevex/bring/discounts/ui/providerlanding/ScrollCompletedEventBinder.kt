/*
 * Exposes scrollCompletedEvent, which the presenter maps through ClearScrollDetailsMapper into a
 * reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

class ScrollCompletedEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, Boolean> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<Boolean> {
      return view.scrollCompletedEvent
   }
}
