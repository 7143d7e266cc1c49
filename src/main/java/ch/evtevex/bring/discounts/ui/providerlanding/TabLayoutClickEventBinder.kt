/*
 * Exposes tabLayoutClickEvent, whose selected discount type the presenter maps synchronously
 * through ChangeDiscountTypeMapper.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class TabLayoutClickEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, SelectedDiscountType> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<SelectedDiscountType> {
      return view.tabLayoutClickEvent
   }
}
