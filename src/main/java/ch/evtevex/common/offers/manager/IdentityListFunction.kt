/*
 * Passes a list through unchanged; the same instance is returned, not a copy.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.functions.Function

object IdentityListFunction : Function<List<Any?>, List<Any?>> {
    override fun apply(list: List<Any?>): List<Any?> {
        return list
    }
}
