/*
 * Passes the view's onRefreshIntent relay straight to the presenter; no refresh value is mapped or
 * filtered.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterRefreshIntentCopy6 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.onRefreshIntent
}
