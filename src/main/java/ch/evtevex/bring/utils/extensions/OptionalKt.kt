/*
 * Converts a Guava Optional into a Kotlin nullable, giving null when it is absent.
 */
package ch.evtevex.bring.utils.extensions

import com.google.common.base.Optional

fun <T : Any> Optional<T>.toKt(): T? {
    return if (this.isPresent) this.get() else null
}
