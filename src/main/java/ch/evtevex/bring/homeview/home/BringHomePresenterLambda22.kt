package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda22 : MviPresenter.ViewIntentBinder {
    /**
     * Brochure click relay; clicks with no subscriber are dropped, never buffered.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOffersBrochureClicked()
}
