package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda4 : MviPresenter.ViewIntentBinder {
    /**
     * Resume relay; the cast needs the view to implement BringHomeView.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getHomeViewResumed()
}
