/*
 * Binds the view's homeViewResumed relay directly, so the presenter's intent stream carries every
 * Boolean the view emits.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterHomeViewResumedIntentCopy2 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.homeViewResumed
}
