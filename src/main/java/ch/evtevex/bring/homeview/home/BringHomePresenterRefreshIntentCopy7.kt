/*
 * Exposes the view's onRefreshIntent relay as the presenter's intent stream, forwarding each
 * Boolean without change.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterRefreshIntentCopy7 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.onRefreshIntent
}
