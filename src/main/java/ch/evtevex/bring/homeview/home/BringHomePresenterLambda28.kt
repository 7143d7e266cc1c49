package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda28 : MviPresenter.ViewIntentBinder {
    /**
     * List switch relay; a switch emitted before anyone subscribes is lost.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getListSwitchIntent()
}
