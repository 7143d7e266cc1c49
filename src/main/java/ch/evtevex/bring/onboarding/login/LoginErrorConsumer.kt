/*
 * Handles a failed login or list-creation stream by logging the throwable and showing a generic
 * error toast through the navigator.
 */
package ch.evtevex.bring.onboarding.login

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class LoginErrorConsumer(private val transformer: BringLoginResultHandlerTransformer) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "failed to create bring user list")
        transformer.navigator.showGenericErrorToast()
    }
}
