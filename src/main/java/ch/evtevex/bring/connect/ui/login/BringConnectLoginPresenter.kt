/*
 * Turns a login attempt through the connect manager into a single LoginStatus for the login view,
 * so errors never reach the subscriber.
 */
package ch.evtevex.bring.connect.ui.login

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import io.reactivex.Single

class BringConnectLoginPresenter(private val connectManager: BringConnectManager) : BringMvpBasePresenter<BringConnectLoginView>() {

    /**
     * Any success value maps to Success, cast widens it to LoginStatus so Failure fits as the
     * error fallback, and the Single emits a status instead of an error.
     */
    fun login(username: String, password: String): Single<LoginStatus> {
        return connectManager.login(username, password)
                .map { LoginStatus.Success }
                .cast(LoginStatus::class.java)
                .onErrorReturnItem(LoginStatus.Failure)
    }

    class ViewState
    sealed class LoginStatus {
        object Success : LoginStatus()
        object Failure : LoginStatus()
    }


}
