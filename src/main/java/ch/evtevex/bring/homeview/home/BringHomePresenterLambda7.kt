package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Also a Function: apply ignores the Throwable's type and always returns true, never rethrowing.
 */
class BringHomePresenterLambda7 : Function<Throwable, Boolean>, MviPresenter.ViewIntentBinder {
  override fun apply(t: Throwable): Boolean = true
  override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getHomeViewResumed()
}
