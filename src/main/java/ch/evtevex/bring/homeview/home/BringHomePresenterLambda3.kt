package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda3 : MviPresenter.ViewIntentBinder {
    /**
     * Refresh relay returned as Observable, which hides its accept method from callers.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOnRefreshIntent()
}
