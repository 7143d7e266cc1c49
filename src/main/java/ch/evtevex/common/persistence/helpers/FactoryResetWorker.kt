/*
 * Contract for reset(), as FileStorage uses to delete its download cache.
 */
package ch.evtevex.common.persistence.helpers

interface FactoryResetWorker {

	fun reset()
}
