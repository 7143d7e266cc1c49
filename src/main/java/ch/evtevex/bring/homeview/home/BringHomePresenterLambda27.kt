package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda27 : MviPresenter.ViewIntentBinder {
    /**
     * Refresh relay; binding a different view type throws ClassCastException.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOnRefreshIntent()
}
