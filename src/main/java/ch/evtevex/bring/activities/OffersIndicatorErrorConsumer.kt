/*
 * Logs errors from the offers indicator stream at error level, with the throwable attached.
 */
package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object OffersIndicatorErrorConsumer : Consumer<Throwable> {

	@Throws(Throwable::class)
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed to update offers indicator")
	}

}
