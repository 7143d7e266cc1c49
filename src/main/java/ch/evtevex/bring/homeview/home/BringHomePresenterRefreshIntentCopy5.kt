/*
 * Returns the view's onRefreshIntent relay as the intent stream, with every emitted Boolean passed
 * on unchanged.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterRefreshIntentCopy5 : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.onRefreshIntent
}
