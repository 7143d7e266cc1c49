/*
 * Logs a failed accept-status update with its throwable; it neither rethrows it nor informs the
 * view.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object ConsentChangedErrorConsumer : Consumer<Throwable> {
	override fun accept(it: Throwable) {
		Timber.e(it, "Could not update accept status")
	}
}
