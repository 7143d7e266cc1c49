/*
 * Keeps only non-empty Optionals, so MessageUnwrapper's get() later in the side-effect chain never
 * meets an empty value.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.misc.messages.model.BringMessage
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

object MessagePresentPredicate : Predicate<Optional<BringMessage>> {

    override fun test(t: Optional<BringMessage>): Boolean {
        return t.isPresent
    }

}
