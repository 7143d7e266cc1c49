/*
 * Exposes storeFinderClickEvent, which the presenter flatMaps through OpenStoreFinderMapper into a
 * side-effect String stream.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class StoreFinderClickEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ProviderLandingParameters> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ProviderLandingParameters> {
      return view.storeFinderClickEvent
   }
}
