package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda9 : MviPresenter.ViewIntentBinder {
    /**
     * Only this binder yields a plain Observable of Int, not a relay.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getSearchViewStateIntent()
}
