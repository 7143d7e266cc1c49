/*
 * Forwards the view's homeViewResumed relay to the presenter unchanged, so each resume Boolean
 * becomes one intent value.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterHomeViewResumedIntentCopy4 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.homeViewResumed
}
