/*
 * Exposes the view's relay of NavigationEvent values to the presenter without mapping or
 * filtering, so each navigation event keeps its order.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterNavigationEventsIntent : MviPresenter.ViewIntentBinder<BringHomeView, NavigationEvent> {
    override fun bind(view: BringHomeView): Observable<NavigationEvent> = view.navigationEvents
}
