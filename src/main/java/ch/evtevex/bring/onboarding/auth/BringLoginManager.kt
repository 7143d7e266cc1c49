package ch.evtevex.bring.onboarding.auth

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult.InvitationState
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.tracking.SignUpMethod
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import ch.evtevex.bring.core.user.BringLoginResult as BringSignInResult

public class BringLoginManager @Inject constructor(
	val invitationManager: BringInvitationManager,
	val listsManager: BringListsManager,
	val mainSyncManager: BringMainSyncManager,
	val featureManager: BringFeatureManager,
	val bringUserSettings: BringUserSettings,
	val bringLocalUserStore: BringLocalUserStore,
	val appsFlyerTracker: BringAppsFlyerTracker,
	val googleAnalyticsTracker: BringFirebaseAnalyticsTracker,
	val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
	val lifecycleTracker: BringUserLifecycleTracker,

	private val userSettingsStore: BringLocalUserSettingsStore,
	private val userSettingsManager: BringBackendUserSettingsManager,
	private val listSwitcher: BringListSwitcher,
) {

	public fun login(
		email: String,
		password: String,
		invitationLinkUuid: String?,
	): Single<BringLoginResult> {

		// The current list uuid is sent with the credentials. Sign-in is tracked only when the
		// login Single succeeds, before the result transformer runs. Errors skip tracking.
		return bringLocalUserStore.login(email, password, bringUserSettings.bringListUuid)
			.doOnSuccess { trackLifecycleSignIn("email") }
			.compose(HandleSignInResultTransformer(this, invitationLinkUuid))
	}

	/**
	 * A sign-in with a Google or Facebook token. Sign-up tracking runs only when the server
	 * created a new user for the token.
	 */
	public fun socialSignIn(
		token: String,
		invitationLinkUuid: String?,
		socialSignInProvider: SocialSignInProvider,
	): Single<BringLoginResult> {
		return bringLocalUserStore.socialSignIn(token, socialSignInProvider.name)
			.doOnSuccess { trackLifecycleSignIn(socialSignInProvider.name.lowercase()) }
			.compose(HandleSignInResultTransformer(this, invitationLinkUuid))
	}

	/**
	 * Tracks a sign-in by magic link once the code has been exchanged for a session.
	 */
	public fun magicLoginSuccessConsumer(): Consumer<BringSignInResult> =
		Consumer { trackLifecycleSignIn("magicLink") }

	/**
	 * Maps a sign-in to its login result; with preLoginSync an existing user's lists are synced
	 * before the login counts as done. With a link invitation uuid the invitation is accepted for
	 * a successful login.
	 */
	public fun doOnSuccessPreLoginSync(
		invitationLinkUuid: String?,
		preLoginSync: Boolean,
	): SingleTransformer<BringSignInResult, BringLoginResult> =
		HandleSignInResultTransformer(this, invitationLinkUuid, preLoginSync)

	/**
	 * Looks up the e-mail invitations of a user who signs up. Without an e-mail invitation an
	 * invitation link still counts as an invitation. A new user is created first when none is
	 * stored yet.
	 */
	public fun loadInvitations(invitationLinkUuid: String?, email: String): Single<BringLoginResult> {
		val createUser: Single<Boolean> = if (bringUserSettings.userIdentifier.isBlank()) {
			bringLocalUserStore.createUser(email).map { true }
		} else {
			Single.just(false)
		}
		return createUser
			.flatMap { loadInvitationsForEmail(invitationLinkUuid, email) }
			.onErrorReturnItem(BringLoginResult.ErrorCreatingUser)
	}

	/**
	 * Turns the anonymous user into an e-mail user, then looks up the invitations of the e-mail.
	 */
	public fun completeRegistration(email: String, invitationLinkUuid: String?): Single<BringLoginResult> {
		return bringLocalUserStore.completeRegistration(bringUserSettings.userIdentifier, email)
			.flatMap { loadInvitationsForEmail(invitationLinkUuid, email) }
			.onErrorReturnItem(BringLoginResult.ErrorCreatingUser)
	}

	/**
	 * Completes a sign-up: every successful outcome is tracked as a normal sign-up.
	 */
	public fun register(result: BringLoginResult): Single<BringLoginResult> {
		if (isLoginSuccessful(result)) {
			firebaseAnalyticsTracker.trackSignupComplete(SignUpMethod.NORMAL_SIGNUP)
			appsFlyerTracker.trackSignupComplete(SignUpMethod.NORMAL_SIGNUP)
		}
		return Single.just(result)
	}

	private fun loadInvitationsForEmail(invitationLinkUuid: String?, email: String): Single<BringLoginResult> {
		return invitationManager.loadInvitationsForEmail(email)
			.map { loadInvitationResult ->
				when (loadInvitationResult.invitationState) {
					InvitationState.SUCCESSFUL -> BringLoginResult.SuccessCreatedUserWithInvitation(loadInvitationResult.invitation)
					InvitationState.NO_INVITATION -> if (!invitationLinkUuid.isNullOrBlank()) {
						BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation
					} else {
						BringLoginResult.SuccessCreatedUserWithoutInvitation
					}
					InvitationState.NETWORK_ERROR,
					InvitationState.GENERIC_ERROR -> BringLoginResult.ErrorGeneric
				}
			}
	}

	/**
	 * SuccessFastOnboarding and every error result do not qualify for accepting a link invitation.
	 */
	internal fun isLoginSuccessful(result: BringLoginResult): Boolean {
		return result is BringLoginResult.SuccessLogIn
			|| result is BringLoginResult.SuccessCreatedUserWithoutInvitation
			|| result is BringLoginResult.SuccessCreatedUserWithLinkOnlyInvitation
			|| result is BringLoginResult.SuccessCreatedUserWithInvitation
	}

	private fun trackLifecycleSignIn(signInMethod: String) {
		lifecycleTracker.trackSignIn(signInMethod)
	}

	public enum class SocialSignInProvider {
		GOOGLE, FACEBOOK
	}

	public fun saveAcquisitionChannel(saveOnBackend: Boolean): Single<Boolean> {
		val savedAcquisitionChannel =
			bringUserSettings.preferences.readStringPreference(PreferenceKey.ACQUISITION_CHANNEL)
		// No backend call is made when no channel is stored, when it is blank, or when
		// saveOnBackend is false. The caller then gets false.
		return if (savedAcquisitionChannel == null || savedAcquisitionChannel.isBlank() || !saveOnBackend) Single.just(false)
		else userSettingsStore.saveSettingOnBackendAndProcessLocally("acquisitionChannel",
			savedAcquisitionChannel)
	}

	/**
	 * A sealed hierarchy, so callers can match every login and onboarding outcome exhaustively.
	 */
	public sealed class BringLoginResult {
		public object SuccessLogIn : BringLoginResult()
		public object ErrorNoNetwork : BringLoginResult()
		public object ErrorInvalidPassword : BringLoginResult()
		public object ErrorGeneric : BringLoginResult()
		public object ErrorCreatingUser : BringLoginResult()
		public object SuccessFastOnboarding : BringLoginResult()
		public data class SuccessCreatedUserWithInvitation(public val invitation: BringInvitation) : BringLoginResult()
		public object SuccessCreatedUserWithoutInvitation : BringLoginResult()
		public object SuccessCreatedUserWithLinkOnlyInvitation : BringLoginResult()
	}

}
