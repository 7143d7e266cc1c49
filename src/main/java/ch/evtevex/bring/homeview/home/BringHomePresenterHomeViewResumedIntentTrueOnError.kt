/*
 * Binds the view's homeViewResumed relay and also acts as an RxJava Function that maps any
 * Throwable to true, so it fits where an error must be replaced by true.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class BringHomePresenterHomeViewResumedIntentTrueOnError : Function<Throwable, Boolean>, MviPresenter.ViewIntentBinder<BringHomeView, Boolean> {
  override fun apply(t: Throwable): Boolean = true
  override fun bind(view: BringHomeView): Observable<Boolean> = view.homeViewResumed
}
