/*
 * Logs failures of the premium indicator stream at error level, with the throwable attached.
 */
package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object PremiumIndicatorErrorConsumer : Consumer<Throwable> {

	@Throws(Throwable::class)
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed updating premium indicator")
	}
}
