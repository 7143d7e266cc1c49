/*
 * Three outcomes of an in-app product lookup: found, not found, or error.
 */
package ch.evtevex.bring.bundles.billing

sealed class InAppProductQueryStatus {
    object ProductFound : InAppProductQueryStatus()
    object ProductNotFound : InAppProductQueryStatus()
    object Error : InAppProductQueryStatus()
}
