/*
 * Turns each message emission into a reducer; an empty Optional becomes a null message, the same
 * reducer DismissToReducerMapper produces.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.BringMessageReducer
import ch.evtevex.bring.misc.messages.model.BringMessage
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object MessageToReducerMapper : Function<Optional<BringMessage>, BringMessageReducer> {

    override fun apply(t: Optional<BringMessage>): BringMessageReducer = BringMessageReducer(message = t.orElse(null))

}
