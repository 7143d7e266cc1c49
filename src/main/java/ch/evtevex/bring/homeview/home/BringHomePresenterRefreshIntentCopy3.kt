/*
 * Hands the presenter the view's onRefreshIntent relay directly; each emitted Boolean passes
 * through as it is.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterRefreshIntentCopy3 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.onRefreshIntent
}
