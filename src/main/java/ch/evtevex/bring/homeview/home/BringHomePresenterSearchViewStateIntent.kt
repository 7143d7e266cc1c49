/*
 * Passes the view's searchViewStateIntent to the presenter; the view types it as a plain
 * Observable of Int rather than as a relay.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterSearchViewStateIntent : MviPresenter.ViewIntentBinder<BringHomeView, Int> {
    override fun bind(view: BringHomeView): Observable<Int> = view.searchViewStateIntent
}
