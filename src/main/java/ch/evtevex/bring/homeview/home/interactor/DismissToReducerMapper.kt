/*
 * Ignores the dismissal flag's value, true or false, and always yields a reducer with no message.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.BringMessageReducer
import io.reactivex.rxjava3.functions.Function

object DismissToReducerMapper : Function<Boolean, BringMessageReducer> {

    override fun apply(t: Boolean): BringMessageReducer = BringMessageReducer(message = null)

}
