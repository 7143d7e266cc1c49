/*
 * Returns the view's moreOffersClicked relay as the intent stream, so each Boolean the view emits
 * arrives unchanged.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterMoreOffersClickedIntent : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.moreOffersClicked
}
