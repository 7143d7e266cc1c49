/*
 * Contract for components that clear their locally cached data.
 */
package ch.evtevex.common.persistence.helpers

interface LocalCacheResetWorker {

	fun clearCache()
}
