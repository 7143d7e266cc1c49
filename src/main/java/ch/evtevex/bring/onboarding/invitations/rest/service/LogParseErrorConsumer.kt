package ch.evtevex.bring.onboarding.invitations.rest.service

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object LogParseErrorConsumer : Consumer<Throwable> {
    /**
     * Only logs; it neither rethrows nor replaces the error.
     */
    override fun accept(e: Throwable) {
        Timber.e(e, "Could not parse response")
    }
}
