/*
 * Logs one member's error in the load-local-state group under the BringSync tag, indented one tab.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class LoadLocalStateErrorConsumer : Consumer<Throwable> {
	override fun accept(error: Throwable) {
		val s = "LOAD LOCAL STATE GROUP failure in a checker"
		Timber.tag("BringSync")
			.e(
				error,
				"${(0 until 1).joinToString("") { "\t" }}$s"
			)
	}
}
