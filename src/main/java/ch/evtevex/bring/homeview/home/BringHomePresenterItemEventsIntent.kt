/*
 * Returns the view's relay of ItemEvent values as the presenter's intent stream, passing every
 * item event through without mapping or filtering.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.event.ItemEvent
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterItemEventsIntent : MviPresenter.ViewIntentBinder<BringHomeView, ItemEvent> {
    override fun bind(view: BringHomeView): Observable<ItemEvent> = view.itemEvents
}
