package ch.evtevex.bring.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/**
 * [WorkerFactory] implementation that is backed by a Map where keys are worker classes and the values
 * providers of a [BringWorkerFactory]. The first entry whose key is assignable to the requested worker class is used.
 */
class BringInjectableWorkerFactory @Inject constructor(
		val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards
		Provider<BringWorkerFactory>>) : WorkerFactory() {

	override fun createWorker(appContext: Context,
			workerClassName: String,
			workerParameters: WorkerParameters): ListenableWorker? {
		// Entries are checked in map iteration order, and the first match wins.
		val matchingEntry = workerFactories.entries.firstOrNull { entry ->
			val workerClass = try {
				Class.forName(workerClassName)
			} catch (e: ClassNotFoundException) {
				null
			}
			// An unknown class name never matches, so null is returned.
			workerClass != null && workerClass.isAssignableFrom(entry.key)
		}
		// Each call gets a factory from the provider.
		return matchingEntry?.value?.get()?.create(appContext, workerParameters)
	}
}
