/*
 * Passes the view's homeViewResumed relay to the presenter unchanged; each resume signal is
 * forwarded without mapping or filtering.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterHomeViewResumedIntentCopy1 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.homeViewResumed
}
