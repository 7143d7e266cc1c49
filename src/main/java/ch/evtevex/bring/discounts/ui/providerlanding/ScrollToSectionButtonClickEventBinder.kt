/*
 * Exposes scrollToSectionButtonClickEvent, whose ScrollToSection values the presenter maps through
 * ScrollToSelectedSectionMapper into reducers.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class ScrollToSectionButtonClickEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ScrollToSection> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ScrollToSection> {
      return view.scrollToSectionButtonClickEvent
   }
}
