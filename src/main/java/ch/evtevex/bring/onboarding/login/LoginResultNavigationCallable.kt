/*
 * On call, shows the login-success toast on the calling thread, then posts navigation to the main
 * screen onto the UI thread.
 */
package ch.evtevex.bring.onboarding.login

import java.util.concurrent.Callable

class LoginResultNavigationCallable(private val transformer: BringLoginResultHandlerTransformer) : Callable<Unit> {
    override fun call() {
        transformer.navigator.run {
            showLoginSuccessfulToast()
            runOnUiThread { navigateToMainScreenAfterSuccessfulLogin() }
        }
    }
}
