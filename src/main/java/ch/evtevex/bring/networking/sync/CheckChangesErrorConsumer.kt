/*
 * Logs one checker's error under the BringSync tag, with a one-tab indent and no thread name.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class CheckChangesErrorConsumer : Consumer<Throwable> {
	override fun accept(error: Throwable) {
		val s = "CHECK FOR CHANGES GROUP failure in a checker"
		Timber.tag("BringSync")
			.e(
				error,
				"${(0 until 1).joinToString("") { "\t" }}$s"
			)
	}
}
