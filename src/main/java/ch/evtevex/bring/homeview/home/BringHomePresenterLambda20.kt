package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda20 : MviPresenter.ViewIntentBinder {
    /**
     * Specials page relay; like every relay, it never completes or errors.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOpenSpecialsPage()
}
