/*
 * Exposes removeFromFavouriteClickEvent, whose parameters the presenter logs with
 * RemoveFavouriteLogger and passes to RemoveFavouriteMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class RemoveFromFavouriteClickEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, ProviderLandingParameters> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<ProviderLandingParameters> {
      return view.removeFromFavouriteClickEvent
   }
}
