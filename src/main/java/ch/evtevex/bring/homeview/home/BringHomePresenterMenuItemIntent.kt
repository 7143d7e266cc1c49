/*
 * Binds the view's relay of BringViewMenuItem.ActionMenuItem values directly, so every menu action
 * the view pushes reaches the presenter as it is.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterMenuItemIntent : MviPresenter.ViewIntentBinder<BringHomeView, BringViewMenuItem.ActionMenuItem> {
    override fun bind(view: BringHomeView): Observable<BringViewMenuItem.ActionMenuItem> = view.menuItemIntent
}
