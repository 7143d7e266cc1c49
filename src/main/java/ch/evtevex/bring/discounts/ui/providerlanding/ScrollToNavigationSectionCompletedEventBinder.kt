/*
 * Exposes scrollToNavigationSectionCompletedEvent, which the presenter maps through
 * ClearNavigationSectionScrollDataMapper into one reducer per emission.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class ScrollToNavigationSectionCompletedEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, Boolean> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<Boolean> {
      return view.scrollToNavigationSectionCompletedEvent
   }
}
