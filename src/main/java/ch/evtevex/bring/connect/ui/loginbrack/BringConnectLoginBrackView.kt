/*
 * Declares the login screen's user actions as Rx streams: the presenter turns the Any and String
 * streams into rendered view states, and the ConnectNavigationOrigin streams into side effects
 * that render nothing.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import io.reactivex.Observable

interface BringConnectLoginBrackView : BringMvpView<BringConnectLoginBrackViewState> {

    fun requestEmailIntent(): Observable<Any>

    fun sendMagicLinkIntent(): Observable<String>

    fun noMailReceivedIntent(): Observable<ConnectNavigationOrigin>

    fun processTokenFromMagicLinkIntent(): Observable<String>

    fun magicLoginSuccessfulContinueIntent(): Observable<ConnectNavigationOrigin>

    fun noAccountFoundContinueIntent() : Observable<ConnectNavigationOrigin>

}
