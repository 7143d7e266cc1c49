package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda2 : MviPresenter.ViewIntentBinder {
    /**
     * Resume relay, typed as star, so its value type stays unchecked.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getHomeViewResumed()
}
