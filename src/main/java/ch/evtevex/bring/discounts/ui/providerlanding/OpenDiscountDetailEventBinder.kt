/*
 * Exposes the openDiscountDetailEvent relay of detail parameters. The presenter runs
 * OpenDiscountDetailsConsumer on each one and then maps it to a String, producing no reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewParameter
import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class OpenDiscountDetailEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, BringDiscountDetailedViewParameter> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<BringDiscountDetailedViewParameter> {
      return view.openDiscountDetailEvent
   }
}
