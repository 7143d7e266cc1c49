/*
 * Logs the whole check-for-changes group's failure under the BringSync tag, at level 0 with no
 * indent.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class CheckChangesFailedConsumer : Consumer<Throwable> {
	override fun accept(error: Throwable) {
		val s = "CHECK FOR CHANGES GROUP failed"
		Timber.tag("BringSync")
			.e(
				error,
				"${(0 until 0).joinToString("") { "\t" }}$s"
			)
	}
}
