package ch.evtevex.bring.utils

/**
 * Class that allows to chain the class of safeLet or unwrap without using a convoluted let statement. Looks like:
 *
 * unwrap(obj1, obj2).guarded { o1, o2 -> ... }
 * unwrap(obj1, obj2).map { (o1, o2) -> ... }.guarded { ... }
 */
class Chainer<out T>(@PublishedApi internal val unwrapped: List<T>?)
