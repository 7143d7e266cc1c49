/*
 * Exposes the view's relay of OpenProviderChooserEvent values to the presenter as it is, so every
 * event the view pushes reaches the bound intent stream.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.event.OpenProviderChooserEvent
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterDiscountActivatorEventIntent : MviPresenter.ViewIntentBinder<BringHomeView, OpenProviderChooserEvent> {
    override fun bind(view: BringHomeView): Observable<OpenProviderChooserEvent> = view.discountActivatorEvent
}
