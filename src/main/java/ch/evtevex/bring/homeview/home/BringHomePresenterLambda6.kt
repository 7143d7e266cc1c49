package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda6 : MviPresenter.ViewIntentBinder {
    /**
     * Drag selection relay; drags emitted with no subscriber are discarded.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getOnDragRecentlySelectionIntent()
}
