/*
 * Turns RxJava streams of user actions from a magic-link login screen into view states or
 * navigation side effects. sendMagicLink shows a progress dialog, calls the login service once per
 * email, and maps each result to a view state. The other methods record a tracking event,
 * navigate, and emit either a view state or a fixed string naming the action. Dialogs are handled
 * on the main thread, and view states are built after switching to the computation scheduler.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BringConnectLoginBrackInteractor(private val connectManager: BringConnectManager,
                                       val connectBrackService: BringConnectBrackService,
                                       val connectNavigator: BringConnectNavigator,
                                       private val connectTracking: BringConnectTracking,
                                       val progressDialogHandler: BringCanShowProgressDialog) {


	/**
	 * Each email goes through flatMap, so overlapping requests run side by side and their states
	 * can interleave. The progress dialog is dismissed only in doOnSuccess. On error, an error
	 * dialog is shown and the error passes downstream.
	 */
	fun sendMagicLink(intent: Observable<String>): Observable<BringConnectLoginBrackViewState> =
		intent
			.doOnNext { progressDialogHandler.showProgressDialog() }
			.doOnNext { connectTracking.trackEventWithBringTracking("Account", "SendLink") }
			.flatMap { email ->
				connectBrackService
					.brackMagicLogin(email)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess {
						progressDialogHandler.dismissProgressDialog()
						// The OFFLINE case shows a dialog here and is also returned below as
						// EnterEmail, so the user can try again.
						if (it == BringConnectBrackService.BrackMagicLoginResult.OFFLINE) {
							connectNavigator.showOfflineDialog()
						}
					}
					.doOnError { connectNavigator.showErrorDialogAndGoBack() }
					.observeOn(Schedulers.computation())
					.flatMapObservable { when (it) {
						BringConnectBrackService.BrackMagicLoginResult.SUCCESSFUL ->
							waitForEmail(email)
						BringConnectBrackService.BrackMagicLoginResult.INVALID_EMAIL ->
							noAccountFound(email)
						BringConnectBrackService.BrackMagicLoginResult.OFFLINE ->
							Observable.just<BringConnectLoginBrackViewState>(requestEmail())
						BringConnectBrackService.BrackMagicLoginResult.GENERAL_ERROR ->
							noAccountFound(email)
					}}

			}

	/**
	 * Each string is stored as the access token before MagicLinkSuccessful is emitted, so that
	 * state never comes before the token is saved.
	 */
	fun tokenFromMagicLink(intent: Observable<String>): Observable<BringConnectLoginBrackViewState> =
		intent.doOnNext { connectManager.storeAccessToken(it) }
			.map { BringConnectLoginBrackViewState.MagicLinkSuccessful }

	/**
	 * Tracks the same "AsGuest" event as noAccountFoundContinue, but always opens guest address
	 * login.
	 */
	fun noMailReceived(noMailReceived: Observable<ConnectNavigationOrigin>): Observable<String> =
		noMailReceived.doOnNext { connectTracking.trackEventWithBringTracking("Account", "AsGuest") }
			.doOnNext { origin -> connectNavigator.gotoGuestAddressLogin(origin) }
			.map { "noMailReceived" }

	/**
	 * SETTINGS and ACCOUNT origins return to connect settings. Any other origin moves on to the
	 * next step of the login flow.
	 */
	fun magicLoginSuccessfulContinue(intent: Observable<ConnectNavigationOrigin>): Observable<String> =
		intent.doOnNext { connectTracking.trackEventWithBringTracking("Account", "Successful") }
			.doOnNext { origin -> when (origin) {
				ConnectNavigationOrigin.SETTINGS,
				ConnectNavigationOrigin.ACCOUNT -> connectNavigator.gotoConnectSettings()
				else -> connectNavigator.gotoNextStepAfterLoginFlow()
			}}
			.map { "magicLoginSuccessfulContinue" }

	/**
	 * Splits on origin like magicLoginSuccessfulContinue, but other origins go to guest address
	 * login with the origin passed on.
	 */
	fun noAccountFoundContinue(intent: Observable<ConnectNavigationOrigin>): Observable<String> =
		intent.doOnNext { connectTracking.trackEventWithBringTracking("Account", "AsGuest") }
			.doOnNext { origin -> when (origin) {
				ConnectNavigationOrigin.SETTINGS,
				ConnectNavigationOrigin.ACCOUNT -> connectNavigator.gotoConnectSettings()
				else -> connectNavigator.gotoGuestAddressLogin(origin)
			}}
			.map { "noAccountFoundContinue" }


	/**
	 * The emitted value is ignored, so any event resets the view to EnterEmail.
	 */
	fun requestEmail(intent: Observable<Any>): Observable<BringConnectLoginBrackViewState> =
		intent.map { requestEmail() }

	private fun requestEmail() = BringConnectLoginBrackViewState.EnterEmail

	private fun waitForEmail(email: String): Observable<BringConnectLoginBrackViewState> =
		Observable.just(BringConnectLoginBrackViewState.WaitingForEmail(email))

	private fun noAccountFound(email: String): Observable<BringConnectLoginBrackViewState> =
		Observable.just(BringConnectLoginBrackViewState.NoAccountFound(email))


}
