package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda21 : MviPresenter.ViewIntentBinder {
    /**
     * Refresh relay again; the star type leaves item typing to callers.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOnRefreshIntent()
}
