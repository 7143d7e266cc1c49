/*
 * Passes the view's openSpecialsPage relay of Strings to the presenter, forwarding each value
 * without change.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterOpenSpecialsPageIntent : MviPresenter.ViewIntentBinder<BringHomeView, String> {
    override fun bind(view: BringHomeView): Observable<String> = view.openSpecialsPage
}
