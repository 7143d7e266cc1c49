package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda14 : MviPresenter.ViewIntentBinder {
    /**
     * Menu item relay; missed emissions are not replayed to late subscribers.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getMenuItemIntent()
}
