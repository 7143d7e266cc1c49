/*
 * Null-check helpers: unwrap gathers nullable values, and safeLet runs a block only for two
 * non-null arguments.
 */
package ch.evtevex.bring.lib.utils

fun <T> unwrap(vararg optionals: T?): Chainer<T?> {
    // Any null gives Chainer(null), while no arguments give an empty list.
    return if (optionals.any{ it == null }) Chainer(null) else Chainer(optionals.map { it!! })
}

fun <T1: Any, T2: Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
