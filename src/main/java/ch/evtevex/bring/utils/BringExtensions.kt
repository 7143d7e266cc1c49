package ch.evtevex.bring.utils

/**
 * Funny looking extensions usage: Double safe call and assign to inner scope:
 * `obj?.let { o -> obj2?.let { o2 -> do(o, o2) } }`
 * Or if you need it even longer in `obj3?.let { o3 -> ... })`
 *
 * Is changed to
 * `unwrap(obj, obj2).guarded { o, o2 -> do(o, o2) }`
 * Or if you need it even longer in `unwrap(obj, obj2, obj3).guarded { o, o2, o3 -> ... }`
 */
fun <T : Any> unwrap(vararg optionals: T?): Chainer<T> {
    // Any null gives an empty Chainer. Otherwise the values keep their order, and no arguments
    // give an empty list.
    if (optionals.any { it == null }) {
        return Chainer(null)
    } else {
        return Chainer(optionals.map { it!! })
    }
}

inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    // A null result can mean either a null argument or a null from block.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
