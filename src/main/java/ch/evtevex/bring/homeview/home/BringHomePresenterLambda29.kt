package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda29 : MviPresenter.ViewIntentBinder {
    /**
     * Deeplink add-item relay; an item emitted before subscription is not replayed.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getAddItemFromDeeplink()
}
