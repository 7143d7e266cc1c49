/*
 * Exposes loadDiscountFrontEvent, whose parameters the presenter logs and then loads through
 * LoadDiscountFrontDataMapper with the interactor.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class LoadDiscountFrontEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ProviderLandingParameters> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ProviderLandingParameters> {
      return view.loadDiscountFrontEvent
   }
}
