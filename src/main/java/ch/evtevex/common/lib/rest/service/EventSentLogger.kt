/*
 * RxJava error consumer that logs the throwable together with the request's string form when
 * sending that event fails.
 */
package ch.evtevex.common.lib.rest.service

import ch.evtevex.common.lib.rest.retrofit.requests.BringUserProfileEventRequest

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class EventSentLogger(private val eventRequest: BringUserProfileEventRequest) : Consumer<Throwable> {

	@Throws(Exception::class)
	override fun accept(it: Throwable) {
		Timber.e(it, "failed to send event: %s", eventRequest)
	}
}
