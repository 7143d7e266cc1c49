/*
 * Lets through only optionals that hold a value, so later steps can call get().
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Predicate

import java.util.Optional

internal object OptionalIsPresentPredicate : Predicate<Optional<*>> {
    override fun test(optional: Optional<*>): Boolean {
        return optional.isPresent
    }
}
