/*
 * Returns the view's relay of BringRetailerOnMainEvent values to the presenter without mapping or
 * filtering, so each retailer event arrives in emission order.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.event.BringRetailerOnMainEvent
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterRetailerEventsIntent : MviPresenter.ViewIntentBinder<BringHomeView, BringRetailerOnMainEvent> {
    override fun bind(view: BringHomeView): Observable<BringRetailerOnMainEvent> = view.retailerEvents
}
