/*
 * Returns the view's relay of RecentlyEditDragEvent values without mapping or filtering, so the
 * presenter sees every drag event in the order it was emitted.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterDragRecentlySelectionIntent : MviPresenter.ViewIntentBinder<BringHomeView, RecentlyEditDragEvent> {
    override fun bind(view: BringHomeView): Observable<RecentlyEditDragEvent> = view.onDragRecentlySelectionIntent
}
