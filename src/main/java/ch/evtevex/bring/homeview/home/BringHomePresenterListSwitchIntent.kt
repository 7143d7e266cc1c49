/*
 * Hands the presenter the view's listSwitchIntent relay of Strings, forwarding each value without
 * any change.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterListSwitchIntent : MviPresenter.ViewIntentBinder<BringHomeView, String> {
    override fun bind(view: BringHomeView): Observable<String> = view.listSwitchIntent
}
