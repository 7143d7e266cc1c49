package ch.evtevex.common.offers.rest.service

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Only logs; PathErrorMapper turns the error into a failure afterwards.
 */
object PathErrorLogger : Consumer<Throwable> {
	override fun accept(it: Throwable) {
		Timber.e(it, "Could not load brochures for path")
	}
}
