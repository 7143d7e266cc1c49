package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda25 : MviPresenter.ViewIntentBinder {
    /**
     * Retailer events relay; non-home views fail the unchecked cast here.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getRetailerEvents()
}
