/*
 * Binds the presenter to the view's homeViewResumed relay as it is; no value is mapped, filtered
 * or dropped.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterHomeViewResumedIntentCopy5 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.homeViewResumed
}
