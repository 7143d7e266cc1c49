/*
 * Maps any received token to true, reporting a successful login.
 */
package ch.evtevex.bring.connect

import io.reactivex.functions.Function

internal object LoginAlwaysSucceeds : Function<String, Boolean> {
    override fun apply(token: String): Boolean = true
}
