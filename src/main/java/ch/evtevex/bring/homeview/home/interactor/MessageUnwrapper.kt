/*
 * Optional.get() throws NoSuchElementException when empty, so this relies on
 * MessagePresentPredicate filtering first.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.misc.messages.model.BringMessage
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object MessageUnwrapper : Function<Optional<BringMessage>, BringMessage> {

    override fun apply(t: Optional<BringMessage>): BringMessage = t.get()

}
