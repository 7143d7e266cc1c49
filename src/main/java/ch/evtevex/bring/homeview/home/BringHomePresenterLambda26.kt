package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda26 : MviPresenter.ViewIntentBinder {
    /**
     * Navigation events relay; it sends no terminal event to end subscriptions.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getNavigationEvents()
}
