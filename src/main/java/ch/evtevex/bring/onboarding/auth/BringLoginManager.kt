package ch.evtevex.bring.onboarding.auth

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.features.BringFeatureManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.onboarding.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

public class BringLoginManager @Inject constructor(
	private val invitationManager: BringInvitationManager,
	private val listsManager: BringListsManager,
	private val mainSyncManager: BringMainSyncManager,
	private val featureManager: BringFeatureManager,
	private val bringUserSettings: BringUserSettings,
	private val bringLocalUserStore: BringLocalUserStore,
	private val appsFlyerTracker: BringAppsFlyerTracker,
	private val googleAnalyticsTracker: BringFirebaseAnalyticsTracker,
	private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
	private val lifecycleTracker: BringUserLifecycleTracker,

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
	}

}
