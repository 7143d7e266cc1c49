/*
 * Maps a completed Unit emission to the Successful navigation status, the Unit counterpart of the
 * token-based mapping.
 */
package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer.LoginNavigationStatus
import io.reactivex.rxjava3.functions.Function

class UnitToSuccessfulStatusFunction : Function<Unit, LoginNavigationStatus> {
    override fun apply(t: Unit): LoginNavigationStatus = LoginNavigationStatus.Successful
}
