/*
 * Exposes the view's deeplinkDataIntent relay, whose auto-scroll details the presenter turns into
 * reducers through DeeplinkDataMapper with the interactor.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

class DeeplinkDataIntentBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ProviderLandingAutoScrollDetails> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ProviderLandingAutoScrollDetails> {
      return view.deeplinkDataIntent
   }
}
