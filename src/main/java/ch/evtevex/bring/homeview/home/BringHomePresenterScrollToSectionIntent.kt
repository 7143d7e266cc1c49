/*
 * Supplies the presenter with the home view's String scroll-to-section stream, read anew from the
 * given view on every bind.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterScrollToSectionIntent : MviPresenter.ViewIntentBinder<BringHomeView, String> {
    /**
     * Binds the view's relay as this intent.
     */
    override fun bind(view: BringHomeView): Observable<String> = view.scrollToSectionIntent
}
