/*
 * Logs the load-local-state group's failure at one tab, the same level as this group's start and
 * finish.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class LoadLocalStateFailedConsumer : Consumer<Throwable> {
	override fun accept(error: Throwable) {
		val s = "LOAD LOCAL STATE GROUP failed"
		Timber.tag("BringSync")
			.e(
				error,
				"${(0 until 1).joinToString("") { "\t" }}$s"
			)
	}
}
