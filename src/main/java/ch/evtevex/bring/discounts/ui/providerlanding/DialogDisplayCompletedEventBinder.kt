/*
 * Exposes dialogDisplayCompletedEvent, and the presenter maps each emission through
 * ClearSuccessDialogDetailsMapper into a reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

internal class DialogDisplayCompletedEventBinder : MviPresenter.ViewIntentBinder<BringDiscountProviderLandingView, Boolean> {
   override fun bind(view: BringDiscountProviderLandingView): Observable<Boolean> {
      return view.dialogDisplayCompletedEvent
   }
}
