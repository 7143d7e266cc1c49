/*
 * Treats two Optionals as equal only when both hold equal values, so two empty Optionals count as
 * different.
 */
package ch.evtevex.bring.misc.messages.rest

import io.reactivex.rxjava3.functions.BiPredicate
import java.util.Optional

object OptionalEqualityPredicate : BiPredicate<Optional<*>, Optional<*>> {

    override fun test(old: Optional<*>, new: Optional<*>): Boolean =
        old.isPresent && new.isPresent && old.get() == new.get()
}
