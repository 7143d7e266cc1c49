/*
 * Single-method interface, usable as a lambda, for parts that clear a local cache.
 */
package ch.evtevex.bring.persistence.helpers

fun interface BringLocalCacheResetWorker {

  fun clearCache()
}
