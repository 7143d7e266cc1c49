package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda10 : MviPresenter.ViewIntentBinder {
    /**
     * Same refresh relay as other binders; the cast fails for non-home views.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOnRefreshIntent()
}
