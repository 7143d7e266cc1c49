package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda19 : MviPresenter.ViewIntentBinder {
    /**
     * Discount activator relay; needs a BringHomeView or the cast throws.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getDiscountActivatorEvent()
}
