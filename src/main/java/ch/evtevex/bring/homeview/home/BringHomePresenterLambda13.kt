package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda13 : MviPresenter.ViewIntentBinder {
    /**
     * Exposes the resume relay; relays never signal error or completion.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getHomeViewResumed()
}
