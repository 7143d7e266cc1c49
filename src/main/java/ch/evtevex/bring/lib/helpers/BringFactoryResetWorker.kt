/*
 * Declares a single no-argument reset operation for implementers to supply.
 */
package ch.evtevex.bring.lib.helpers

interface BringFactoryResetWorker {

    fun reset()
}
