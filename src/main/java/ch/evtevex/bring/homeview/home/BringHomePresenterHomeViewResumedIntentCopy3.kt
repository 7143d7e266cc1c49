/*
 * Returns the view's homeViewResumed relay as the intent stream, with no mapping, so each emitted
 * Boolean arrives as it is.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterHomeViewResumedIntentCopy3 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.homeViewResumed
}
