/*
 * Logs each error of the migrate stream, with its message, to the crash reporting of the given
 * service.
 */
package ch.evtevex.bring.security.account.rest

import io.reactivex.rxjava3.functions.Consumer

class MigrateFromV1ErrorConsumer(private val service: BringAuthService) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        service.crashReporting.log("InterceptorRequestFailedDueToInvalidRefreshToken: " + throwable.message)
    }
}
