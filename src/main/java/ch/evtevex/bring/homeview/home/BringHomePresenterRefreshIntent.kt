/*
 * Binds the view's onRefreshIntent relay straight through; each Boolean the view pushes becomes
 * one intent.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterRefreshIntent : MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
    override fun bind(view: BringHomeView): Observable<Boolean> = view.onRefreshIntent
}
