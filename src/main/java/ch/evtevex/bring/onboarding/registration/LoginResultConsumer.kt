/*
 * Acts as a side effect on the login result: only the ErrorOccurred status renders the smart-lock
 * sign-in error, and only while a view is attached. Every other status does nothing.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer

import io.reactivex.rxjava3.functions.Consumer

class LoginResultConsumer(private val owner: BringRegistrationPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        val loginNavigationStatus = t as BringLoginResultHandlerTransformer.LoginNavigationStatus
        if (loginNavigationStatus == BringLoginResultHandlerTransformer.LoginNavigationStatus.ErrorOccurred) {
            owner.ifViewAttached { view ->
                view.render(BringRegistrationViewState.SmartLockSignInError)
            }
        }
    }
}
