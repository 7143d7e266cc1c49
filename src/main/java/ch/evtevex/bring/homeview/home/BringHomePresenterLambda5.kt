package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda5 : MviPresenter.ViewIntentBinder {
    /**
     * Item events relay; it never errors, so subscribers never see onError.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getItemEvents()
}
