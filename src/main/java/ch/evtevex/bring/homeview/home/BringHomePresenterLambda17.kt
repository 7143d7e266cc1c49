package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda17 : MviPresenter.ViewIntentBinder {
    /**
     * Resume relay; earlier resumes are lost to subscribers added afterwards.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getHomeViewResumed()
}
