package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda23 : MviPresenter.ViewIntentBinder {
    /**
     * More offers relay; the cast throws unless the view is a BringHomeView.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getMoreOffersClicked()
}
