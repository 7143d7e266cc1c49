/*
 * Maps any access token, whatever its value, to the Successful navigation status, so a token
 * stream can feed status handling.
 */
package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer.LoginNavigationStatus
import io.reactivex.rxjava3.functions.Function

class StringToSuccessfulStatusFunction : Function<String, LoginNavigationStatus> {
    override fun apply(accessToken: String): LoginNavigationStatus = LoginNavigationStatus.Successful
}
