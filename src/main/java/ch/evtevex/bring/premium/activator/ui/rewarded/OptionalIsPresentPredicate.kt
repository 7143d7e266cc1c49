/*
 * Passes only Optionals that hold a value; T must be an Optional at runtime, because test casts
 * it.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class OptionalIsPresentPredicate<T : Any> : Predicate<T> {
	override fun test(t: T): Boolean = (t as Optional<*>).isPresent
}
