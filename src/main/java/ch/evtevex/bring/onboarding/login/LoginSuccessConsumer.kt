/*
 * Consumer form of the success path: the access token is ignored, the success toast is shown, and
 * main-screen navigation runs on the UI thread.
 */
package ch.evtevex.bring.onboarding.login

import io.reactivex.rxjava3.functions.Consumer

class LoginSuccessConsumer(private val transformer: BringLoginResultHandlerTransformer) : Consumer<String> {
    override fun accept(accessToken: String) {
        transformer.navigator.run {
            showLoginSuccessfulToast()
            runOnUiThread { navigateToMainScreenAfterSuccessfulLogin() }
        }
    }
}
