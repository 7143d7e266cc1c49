/*
 * Turns each way of signing in into a single BringLoginResult value: a magic code, email and
 * password, a social token, or email-only registration. magicLogin, login and socialSignIn pass
 * the user store's BringSignInResult through handleSignInResultTransformer. That transformer picks
 * a result for new or returning users, may accept a link invitation, and maps failures to error
 * results instead of stream errors. register takes a separate route through completeRegistration
 * and loadInvitations, branching on the user and list UUIDs held in BringUserSettings, and errors
 * emitted by those store calls are not caught there.
 */
package ch.evtevex.bring.auth

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringInvitation
import ch.evtevex.bring.lib.model.BringSignInResult
import ch.evtevex.bring.lib.rest.service.BringInvitationService.BringLoadInvitationResult
import ch.evtevex.bring.lib.rest.service.BringInvitationService.BringLoadInvitationResult.InvitationState
import ch.evtevex.bring.lib.rest.service.BringListSyncManager
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.services.BringInvitationManager
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import io.reactivex.Single
import io.reactivex.SingleTransformer

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class BringLoginManager @Inject constructor(

                                                     private val bringListSyncManager: BringListSyncManager,
                                                     private val invitationManager: BringInvitationManager,
                                                     private val localFeatureStore: BringLocalFeatureStore,
                                                     private val bringLocalListStore: BringLocalListStore,
                                                     private val bringUserSettings: BringUserSettings,
                                                     private val bringNetworkUtil: BringNetworkUtil,
                                                     private val bringLocalUserStore: BringLocalUserStore,
                                                     private val appsFlyerTracker: BringAppsFlyerTracker,
                                                     private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                                     private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker) {


	/**
	 * Passing null means no link invitation is ever accepted after a magic-code sign-in.
	 */
	fun magicLogin(code: String): Single<BringLoginResult> {
		return bringLocalUserStore.magicLogin(code)
				.compose(handleSignInResultTransformer(null))
	}

	fun login(email: String, password: String, invitationLinkUuid: String?): Single<BringLoginResult> {
		// The list UUID currently stored in settings is sent along with the credentials.
		return bringLocalUserStore.login(email, password, bringUserSettings.bringListUUID)
				.compose(handleSignInResultTransformer(invitationLinkUuid))
	}

	fun socialSignIn(token: String, socialSignInProvider: SocialSignInProvider, invitationLinkUuid: String? = null): Single<BringLoginResult> {
		return bringLocalUserStore.socialSignIn(token, socialSignInProvider.name, false)
				.doOnSuccess { signInResult ->
					if (signInResult.createdNewUser()) {
						// Signup tracking runs only when the store reports a newly created user.
						// It happens before the shared transformer, so it fires even if later
						// steps end in an error result.
						when (socialSignInProvider) {
							SocialSignInProvider.GOOGLE -> {
								appsFlyerTracker.trackGoogleSignupComplete()
								firebaseAnalyticsTracker.trackGoogleSignupComplete()
							}
							SocialSignInProvider.FACEBOOK -> {
								appsFlyerTracker.trackFacebookSignupComplete()
								firebaseAnalyticsTracker.trackFacebookSignupComplete()
							}
						}
					}
				}
				.compose(handleSignInResultTransformer(invitationLinkUuid))
	}

	fun register(email: String): Single<BringLoginResult> {
		val userUuid = bringUserSettings.bringUserUUID
		// A non-blank stored user UUID means a user already exists locally, so its registration is
		// completed with the email. Otherwise the flow goes straight to the invitation lookup,
		// which may create the user.
		return if (!userUuid.isNullOrBlank()) {
			completeRegistration(email)
		} else {
			loadInvitations(email)
		}
	}


	/**
	 * Resets the last open tab to 0 on every successful sign-in, then maps the sign-in result to a
	 * login result. Errors from any step end as an error result through the final onErrorReturn.
	 */
	private fun handleSignInResultTransformer(invitationLinkUuid: String?): SingleTransformer<BringSignInResult, BringLoginResult> {
		return SingleTransformer { result ->
			result.flatMap { signInResult ->
				bringUserSettings.lastOpenTab = 0
				(if (signInResult.createdNewUser()) {
					// A new user who already has a list gets SuccessFastOnboarding without any
					// invitation lookup.
					if (signInResult.hasBringList()) {
						Single.just<BringLoginResult>(BringLoginResult.SuccessFastOnboarding)
					} else {
						// A new user without a list has invitations looked up by the email from
						// the sign-in result. Both error states become ErrorCreatingUser rather
						// than a stream error.
						invitationManager.loadInvitationsForEmail(signInResult.email())
								.map { bringLoadInvitationResult ->
									when (bringLoadInvitationResult.invitationState) {
										BringLoadInvitationResult.InvitationState.SUCCESSFULL -> BringLoginResult.SuccessCreatedUserWithInvitation(
												bringLoadInvitationResult.invitation)
										BringLoadInvitationResult.InvitationState.NO_INVITATION -> BringLoginResult.SuccessCreatedUserWithoutInvitation
										InvitationState.NETWORK_ERROR, InvitationState.GENERIC_ERROR -> BringLoginResult.ErrorCreatingUser
									}
								}
					}

				} else {
					// For a returning user, sync starts, then features and then lists are synced
					// one after the other. A failure in either sync becomes ErrorGeneric here, so
					// the later error handlers never see it.
					googleAnalyticsTracker.trackEvent("Login", "Success")
					bringListSyncManager.startSync()
					localFeatureStore.sync()
							.flatMap { bringLocalListStore.sync(false).doOnSuccess { userLists -> userLists.forEach { Timber.i("found user list: ${it.listUuid} - ${it.listName} -${it.listTheme}") } } }
							.map<BringLoginResult> { BringLoginResult.SuccessLogIn }
							.onErrorReturn { BringLoginResult.ErrorGeneric }
				}) as Single<BringLoginResult>
			}
					.doOnError { e ->
						Timber.e(e, "failed to login")
						// Only sees errors from the sign-in call itself or from the invitation
						// lookup, since sync failures were already converted into a result.
						googleAnalyticsTracker.trackEvent("Login", "Failure")
					}
					.flatMap { bringLoginResult ->
						if (invitationLinkUuid != null && isLoginSuccessful(bringLoginResult)) {
							// The link invitation is accepted only for results that
							// isLoginSuccessful accepts, so SuccessFastOnboarding and all error
							// results skip it. A failed acceptance is ignored: for example,
							// SuccessLogIn stays SuccessLogIn.
							invitationManager.acceptLinkInvitation(invitationLinkUuid)
									.map { bringLoginResult }
									.onErrorReturnItem(bringLoginResult)
						} else {
							Single.just(bringLoginResult)
						}
					}
					.onErrorReturn { throwable ->
						if (throwable is HttpException) {
							// Any HTTP error code other than 401, such as 500, gives ErrorGeneric.
							// Non-HTTP errors are classed by the connectivity state at the moment
							// of handling.
							if (401 == throwable.code()) BringLoginResult.ErrorInvalidPassword else BringLoginResult.ErrorGeneric
						} else if (!bringNetworkUtil.isConnected) {
							BringLoginResult.ErrorNoNetwork
						} else {
							BringLoginResult.ErrorGeneric
						}
					}
		}
	}

	/**
	 * True only for the three listed success types; SuccessFastOnboarding and every error result
	 * give false.
	 */
	private fun isLoginSuccessful(result: BringLoginResult): Boolean {
		return result is BringLoginResult.SuccessLogIn
				|| result is BringLoginResult.SuccessCreatedUserWithoutInvitation
				|| result is BringLoginResult.SuccessCreatedUserWithInvitation
	}


	/**
	 * A failure from completeRegistration is not caught and reaches the caller. On success, the
	 * same invitation lookup runs as for a fresh registration.
	 */
	private fun completeRegistration(email: String): Single<BringLoginResult> {
		return bringLocalUserStore.completeRegistration(bringUserSettings.bringUserUUID, email)
				.flatMap { loadInvitations(email) }
	}

	private fun loadInvitations(email: String): Single<BringLoginResult> {
		return invitationManager.loadInvitationsForEmail(email)
				.flatMap { bringLoadInvitationResult ->
					when (bringLoadInvitationResult.invitationState) {
						BringLoadInvitationResult.InvitationState.NO_INVITATION,
						BringLoadInvitationResult.InvitationState.SUCCESSFULL -> {
							// Both UUIDs are read only after the invitation lookup finishes, so
							// they reflect settings at that moment.
							val bringListUUID = bringUserSettings.bringListUUID
							val bringUserUUID = bringUserSettings.bringUserUUID
							val result = if (bringLoadInvitationResult.invitationState == BringLoadInvitationResult.InvitationState.SUCCESSFULL) BringLoginResult.SuccessCreatedUserWithInvitation(bringLoadInvitationResult.invitation) else BringLoginResult.SuccessCreatedUserWithoutInvitation
							// With neither UUID stored, the user is created and signup is tracked,
							// keeping the invitation-based result; a creation failure gives
							// ErrorCreatingUser. A list UUID without a user UUID gives
							// ErrorGeneric. A stored user UUID returns the result without creating
							// anyone.
							if (bringListUUID.isNullOrBlank() && bringUserUUID.isNullOrBlank()) {
								bringLocalUserStore.createUser(email)
										.doOnSuccess {
											firebaseAnalyticsTracker.trackNormalSignupComplete()
											appsFlyerTracker.trackNormalSignupComplete()
										}
										.map<BringLoginResult> { result }
										.onErrorReturnItem(BringLoginResult.ErrorCreatingUser)
							} else if (bringUserUUID.isNullOrBlank()) {
								Single.just<BringLoginResult>(BringLoginResult.ErrorGeneric)
							} else {
								Single.just(result)
							}
						}
						// Lookup failures reported as states give ErrorGeneric here, unlike the
						// ErrorCreatingUser returned on the sign-in path. An error emitted by the
						// lookup itself is not caught.
						InvitationState.NETWORK_ERROR, InvitationState.GENERIC_ERROR -> Single.just(BringLoginResult.ErrorGeneric)
					}
				}
	}



	enum class SocialSignInProvider {
		GOOGLE, FACEBOOK
	}

	/**
	 * Closed set of outcomes returned to callers. Only SuccessCreatedUserWithInvitation carries
	 * data, namely the invitation that was found.
	 */
	sealed class BringLoginResult {
		object ErrorInvalidPassword : BringLoginResult()
		object ErrorNoNetwork: BringLoginResult()
		object ErrorGeneric: BringLoginResult()
		object ErrorCreatingUser : BringLoginResult()
		object SuccessFastOnboarding: BringLoginResult()
		object SuccessLogIn : BringLoginResult()
		object SuccessCreatedUserWithoutInvitation : BringLoginResult()

		data class SuccessCreatedUserWithInvitation(
				val invitation: BringInvitation
		) : BringLoginResult()
	}

}
