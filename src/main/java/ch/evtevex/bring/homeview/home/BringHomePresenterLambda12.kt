package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda12 : MviPresenter.ViewIntentBinder {
    /**
     * Any view type other than BringHomeView fails here at the cast.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOnRefreshIntent()
}
