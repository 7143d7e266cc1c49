/*
 * Turns the sign-in result into a login outcome. A new user goes straight to fast onboarding or
 * through an invitation lookup by email. A returning user is tracked and, if asked, has all lists
 * synced first. Any successful outcome with an invitation link then tries to accept that link.
 * Every error ends as a result value: 401 means invalid password, an I/O failure means no network,
 * anything else is generic.
 */
package ch.evtevex.bring.onboarding.auth

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.onboarding.auth.BringLoginManager.BringLoginResult
import ch.evtevex.bring.onboarding.login.LoginResultHandlerSyncFunction
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult.InvitationState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import ch.evtevex.bring.core.user.BringLoginResult as BringSignInResult

/**
 * With preLoginSync false, a returning user skips the list sync and gets SuccessLogIn directly.
 */
class HandleSignInResultTransformer(
	private val manager: BringLoginManager,
	private val invitationLinkUuid: String?,
	private val preLoginSync: Boolean = true,
) : SingleTransformer<BringSignInResult, BringLoginResult> {

	override fun apply(upstream: Single<BringSignInResult>): SingleSource<BringLoginResult> =
		upstream.flatMap { signInResult ->
			if (signInResult.createdNewUser) {
				// A new user who already has a list skips the invitation lookup.
				if (signInResult.bringListUUID.isNotBlank() && !signInResult.isSocialSignInSignUp) {
					Single.just<BringLoginResult>(BringLoginResult.SuccessFastOnboarding)
				} else {
					// Both network and generic lookup errors map to ErrorCreatingUser, so the
					// creation step reports a single kind of failure.
					manager.invitationManager.loadInvitationsForEmail(signInResult.email)
						.map { loadInvitationResult ->
							when (loadInvitationResult.invitationState) {
								InvitationState.SUCCESSFUL -> BringLoginResult.SuccessCreatedUserWithInvitation(loadInvitationResult.invitation)
								// No email invitation but a link uuid given: the user joins
								// through the link accepted further down.
								InvitationState.NO_INVITATION -> if (!invitationLinkUuid.isNullOrBlank()) {
									BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation
								} else {
									BringLoginResult.SuccessCreatedUserWithoutInvitation
								}
								InvitationState.NETWORK_ERROR,
								InvitationState.GENERIC_ERROR -> BringLoginResult.ErrorCreatingUser
							}
						}
				}
			} else {
				manager.googleAnalyticsTracker.trackGAEvent("Login", "Success", null)
				if (preLoginSync) {
					// A sync failure yields ErrorGeneric as a value.
					manager.mainSyncManager.syncAllLists()
						.map { syncResult: SyncResult -> LoginResultHandlerSyncFunction(BringLoginResult.SuccessLogIn).apply(syncResult) }
						.onErrorReturnItem(BringLoginResult.ErrorGeneric)
				} else {
					Single.just<BringLoginResult>(BringLoginResult.SuccessLogIn)
				}
			}
		}
			.doOnError { e ->
				Timber.e(e, "failed to login")
				// Failure is tracked only for errors that reach this point. Sync errors were
				// already turned into ErrorGeneric, so they never count here.
				manager.googleAnalyticsTracker.trackGAEvent("Login", "Failure", null)
			}
			.flatMap { loginResult ->
				if (invitationLinkUuid != null && manager.isLoginSuccessful(loginResult)) {
					// A failed link acceptance keeps the login outcome, so signing in still
					// succeeds.
					manager.invitationManager.acceptLinkInvitation(invitationLinkUuid)
						.map { loginResult }
						.onErrorReturnItem(loginResult)
				} else {
					Single.just(loginResult)
				}
			}
			.onErrorReturn { throwable ->
				when {
					// A 401 is reported as a wrong password, and any other HTTP status as generic.
					throwable is HttpException -> if (throwable.code() == 401) BringLoginResult.ErrorInvalidPassword else BringLoginResult.ErrorGeneric
					throwable is IOException -> BringLoginResult.ErrorNoNetwork
					else -> BringLoginResult.ErrorGeneric
				}
			}
}
