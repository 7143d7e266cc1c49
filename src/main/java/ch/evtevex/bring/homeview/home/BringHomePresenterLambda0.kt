package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda0 : MviPresenter.ViewIntentBinder {
    /**
     * Unchecked cast: a view that is not a BringHomeView throws ClassCastException.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getScrollToSectionIntent()
}
