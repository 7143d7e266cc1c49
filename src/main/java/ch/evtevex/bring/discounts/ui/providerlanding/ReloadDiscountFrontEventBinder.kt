/*
 * Exposes reloadDiscountFrontEvent, which the presenter handles exactly like the initial load,
 * with the same logger and the same mapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class ReloadDiscountFrontEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ProviderLandingParameters> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ProviderLandingParameters> {
      return view.reloadDiscountFrontEvent
   }
}
