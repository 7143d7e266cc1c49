/*
 * Holds unwrap's result: every value when none was null, otherwise null.
 */
package ch.evtevex.bring.lib.utils

class Chainer<out T>(val unwrapped: List<T>?)
