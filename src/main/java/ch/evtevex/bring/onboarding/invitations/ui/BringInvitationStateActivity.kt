/*
 * Shows a received shared-list invitation and lets the user accept or decline it. The screen needs
 * a list UUID extra; without one it finishes at once. The rest of its data also comes from intent
 * extras: list name, theme key, inviter name, email and public UUID, and invitation UUID. The
 * inviter's name and picture come straight from extras or, when no public user UUID is passed,
 * from the invitation manager. Accept and decline clicks are wired in onStart, call the invitation
 * manager, and on success go through goToNextActivity, which picks the next screen from stored
 * user settings and then finishes. The onboarding view source extra is tracked on view, accept and
 * decline, and is passed on to the next screen.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.activities.nordaDexMainActivityIntent
import ch.evtevex.bring.base.activities.nordaDexMainViewActivityClass
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.onboarding.databinding.ActivityBringInvitationStateBinding
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity
import ch.evtevex.bring.utils.extensions.getEnum
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.bring.utils.rx.ignoreResult
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringInvitationStateActivity : BringBaseActivity() {

    /**
     * The public deeplink builds a back stack via buildTaskStackForDeeplink, while the internal
     * one is a bare Intent; neither adds extras itself, so a caller that does not add "listUuid"
     * gets a screen that finishes in onCreate.
     */
    object DeeplinkIntent {
        @BringDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringInvitationStateActivity::class.java)
        }

        @BringInternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringInvitationStateActivity::class.java)
        }
    }

    /**
     * Inflated without a parent and bound on first access; LazyThreadSafetyMode.NONE has no
     * locking, and here it is only touched from lifecycle and main-thread callbacks.
     */
    val viewBinding: ActivityBringInvitationStateBinding by lazy(LazyThreadSafetyMode.NONE) {
        val contentView = layoutInflater.inflate(R.layout.activity_bring_invitation_state, null, false)
        ActivityBringInvitationStateBinding.bind(contentView)
    }

    @Inject lateinit var appsFlyerTracker: BringAppsFlyerTracker
    @Inject lateinit var bringLocalUserStore: BringLocalUserStore
    @Inject lateinit var bringThemeManager: BringListThemeManager
    @Inject lateinit var bringUserSettings: BringUserSettings
    @Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
    @Inject lateinit var invitationManager: BringInvitationManager
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var onboardingFlowTracker: BringOnboardingFlowTracker
    @Inject lateinit var userBehaviourTracker: BringUserBehaviourTracker
    @Inject lateinit var sponsoredListsManager: BringSponsoredListsManager

    /**
     * Read from the intent in onCreate. When the extra is absent it stays null, which turns off
     * all onboarding tracking and forwards null to the next screen.
     */
    var onboardingViewSource: BringOnboardingFlowTracker.ViewSource? = null

    override val screenTrackingName: String? = "/ReceivedInvitationView"

    /**
     * This extra is required: onCreate finishes the screen when it is missing, and
     * acceptInvitation reads it again as the list to join.
     */
    val listUuid: String? by lazy { intent.getStringExtra("listUuid") }
    /**
     * A missing name falls back to an empty string, so the invitation text still formats.
     */
    private val listName: String by lazy { intent.getStringExtra("listName") ?: "" }
    private val listTheme: String? by lazy { intent.getStringExtra("listTheme") }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onboardingViewSource = intent.getEnum<BringOnboardingFlowTracker.ViewSource>("extra_onboarding_flow_view_source")

        // Returning before setContentView means the lazy view binding is never inflated for such
        // an intent.
        if (listUuid == null) {
            finish()
            crashReporting.log("BringInvitationStateActivity opened without a list UUID")
            return
        }

        setContentView(viewBinding)
        setSupportActionBar(viewBinding.appbar.toolbar)

        overridePendingTransition(R.anim.anim_in, R.anim.anim_out)

        // listTheme holds a theme key; the resolved theme supplies the invite picture and its
        // overlay.
        listTheme?.let { listThemeImageBinding ->
            val activeTheme = bringThemeManager.getThemeByKey(listThemeImageBinding)
            viewBinding.ivInvitationListTheme.setImageResource(activeTheme.inviteImage)
            viewBinding.ivInvitationListThemeOverlay.setImageResource(activeTheme.inviteImageOverlay)

            // Track sponsored lists
            if (activeTheme.themeActivator.isAd) {
                sponsoredListsManager.bringTrack(activeTheme, "Impression-SL-Invitation")
            }
        }

        // The terms link stays hidden unless the caller passes showDisclaimer = true.
        viewBinding.tvTerms.isVisible = intent.getBooleanExtra("showDisclaimer", false)

        onboardingViewSource?.let {
            onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Invitation.View(it))
        }

        // listUuid is checked again here because the lazy value is nullable, even though it
        // already passed the check above.
        requireLifecycleAtLeastStarted {
            listUuid?.let { listUuid ->
                val fromEmail = intent.getStringExtra("fromEmail")
                val publicUserUuid = intent.getStringExtra("pubicUserUuid")
                val userName = intent.getStringExtra("userName")

                // The picture starts invisible; setInvitationDetails fades it in once Picasso
                // finishes, whether or not loading worked.
                viewBinding.ivInvitationProfilePicture.alpha = 0f

                // Without a public user UUID, the inviter is fetched by list UUID and sender
                // email. The shown email prefers the fetched user's, then the extra, then an empty
                // string. A load error is only logged, leaving text and picture unset.
                if (publicUserUuid == null) {
                    invitationManager
                            .loadUserForProfilePicture(listUuid, fromEmail)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ user ->
                                           setInvitationText(listName, user.name, user.email ?: fromEmail ?: "")
                                           setInvitationDetails(user.publicUuid)
                                       },
                                       { Timber.e(it, "Could not load user") })
                            .run { addDisposable(this) }

                } else {
                    setInvitationText(listName, userName, fromEmail ?: "")
                    setInvitationDetails(publicUserUuid)
                }
            }
        }
    }

    override fun onResume() {
        // Stores the running version without its hotfix part only when no shown release notes
        // version is stored yet; an existing value is never replaced here, and this runs before
        // super.onResume.
        val settings = bringUserSettings

        if (settings.shownReleaseNotesVersion.isNullOrBlank()) {
            settings.shownReleaseNotesVersion = nordaDexApplication().versionNameWithoutHotfix
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The click streams are subscribed on each onStart and kept via addDisposable. An accept
        // click tracks the behaviour event and the onboarding event first, then reads toEmail and
        // invitationUuid from the intent and hands them to acceptInvitation.
        viewBinding.btnInvitationAccept.clicks()
                .doOnNext {
                    userBehaviourTracker.trackBehaviourEvent(ShoppingListEvent.ListInviteAccepted)
                    onboardingViewSource?.let {
                        onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Invitation.Accept(it))
                    }
                }
                .flatMapSingle {
                    val email = intent.getStringExtra("toEmail")
                    val uuid = intent.getStringExtra("invitationUuid")

                    acceptInvitation(uuid, email)
                }
                .subscribe().run { addDisposable(this) }

        // Decline tracks only the onboarding event, not a behaviour event, before running
        // declineInvitation.
        viewBinding.btnInvitationDecline.clicks()
                .doOnNext {
                    onboardingViewSource?.let {
                        onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Invitation.Decline(it))
                    }
                }
                .flatMapSingle { declineInvitation() }
                .subscribe().run { addDisposable(this) }

        viewBinding.tvTerms.clicks()
                .doOnNext { onTermsClick() }
                .subscribe().run { addDisposable(this) }
    }

    private fun declineInvitation(): Single<Boolean> {
        val uuid = intent.getStringExtra("invitationUuid")
        // The list only moves on after the decline call succeeds, and its value is replaced by
        // true.
        // Only a signed-in user can decline on the backend; without an account the screen just
        // moves on.
        val decline: Single<*> = if (uuid != null && bringUserSettings.userIdentifier.isNotBlank()) {
            invitationManager.declineInvitation(uuid)
        } else {
            Single.just(true)
        }
        // The result is observed on the main thread because goToNextActivity starts an activity
        // and finishes this one.
        return decline
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { goToNextActivity() }
                .map { true }
    }

    private fun onTermsClick() {
        BringOpenUrlHelper.openUrl(this, getString(R.string.ABOUT_LEGAL_PRIVACY_URL))
    }

    /**
     * The parameter is the inviter's public UUID, which the invitation manager turns into a
     * picture URL.
     */
    fun setInvitationDetails(userPicUrl: String) {
        val pictureUrl = invitationManager.getProfilePictureUrl(userPicUrl)

        // Both callbacks run the same reveal: slide up 100 pixels and fade to full alpha. The
        // alpha check skips the reveal once the picture is fully visible.
        picasso.load(pictureUrl).into(viewBinding.ivInvitationProfilePicture, object : Callback {
            override fun onSuccess() {
                viewBinding.ivInvitationProfilePicture.apply { if (alpha != 1f) animate().translationYBy(-100f).alpha(1f) }
            }

            override fun onError(e: Exception) {
                viewBinding.ivInvitationProfilePicture.apply { if (alpha != 1f) animate().translationYBy(-100f).alpha(1f) }
            }
        })
    }

    fun setInvitationText(listName: String, userName: String?, fromEmail: String) {
        // For example, name N and email E give "N (E)", while a null or blank name gives just "E".
        // The formatted string then takes this text and the list name.
        val userNameAndEmail = if (userName.isNotNullOrBlank()) "$userName ($fromEmail)" else fromEmail
        viewBinding.tvInvitationStateFromEmail.text = getString(R.string.RECEIVED_INVITATION_FROM, userNameAndEmail, listName)
    }

    fun acceptInvitation(invitationUuid: String?, toEmail: String?): Single<Boolean> {
        val invitationListUuid = listUuid
        // List UUID, recipient email and invitation UUID must all be present before any network
        // call or progress dialog.
        if (invitationListUuid != null && toEmail != null && invitationUuid != null) {
            showProgressDialog()
            firebaseAnalyticsTracker.trackGAEvent("ReceivedInvitation", "Accept", null)
            val result = invitationManager
                    .acceptInvitationForBringList(invitationUuid, toEmail, invitationListUuid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // Only NetworkResult.Success moves on; any other result dismisses the
                        // dialog and keeps the user on this screen with a toast.
                        if (it is NetworkResult.Success) {
                            crashReporting.log("AcceptInvitationAction.onSuccess() listUuid: $listUuid")
                            dismissProgressDialog()

                            goToNextActivity()
                        } else {
                            Timber.e("failed accepting invitation: $toEmail - $invitationUuid")

                            dismissProgressDialog()
                            // An offline failure gets its own message, any other failure the
                            // generic one.
                            if (it is NetworkResult.Failure.NetworkException) {
                                showToastDialog(ToastDialogType.GENERIC_OFFLINE)
                            } else {
                                showToastDialog(ToastDialogType.GENERIC_ERROR)
                            }
                        }
                    }
            return result.ignoreResult()
        } else {
            // we do not have enough information to complete accepting the invitation - just finish this activity
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            finish()
            // A completed Single is returned so the click stream's flatMapSingle still receives a
            // value.
            return Single.just(true)
        }
    }

    /**
     * Picks the next screen. If either the stored user UUID or the list UUID is blank (e.g. user
     * UUID set, list UUID blank), it opens the main activity intent. If both are stored and the
     * local user needs setup, it opens the setup activity with initialSetup true, modalMode false
     * and CLEAR_TOP. Otherwise it opens the main view activity. Every path forwards the onboarding
     * view source and ends in finish().
     */
    fun goToNextActivity() {
        if (bringUserSettings.bringUserUuid.isNullOrBlank() || bringUserSettings.bringListUuid.isNullOrBlank()) {
            nordaDexMainActivityIntent().apply { putExtra("extra_onboarding_flow_view_source", onboardingViewSource) }.also { startActivity(it) }
        } else {
            if (bringLocalUserStore.myselfNeedsSetup()) {
                Intent(this, BringUserSetupActivity::class.java)
                        .apply {
                            putExtras(
                                    bundleOf("initialSetup" to true,
                                             "modalMode" to false)
                            )
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("extra_onboarding_flow_view_source", onboardingViewSource)
                        }
                        .also { startActivity(it) }
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
            } else {
                Intent(this, nordaDexMainViewActivityClass())
                        .apply { putExtra("extra_onboarding_flow_view_source", onboardingViewSource) }
                        .also { startActivity(it) }
            }
        }
        finish()
    }

    /**
     * Overriding without calling super swallows system back, so the screen closes only through
     * accept, decline, or the missing list UUID check.
     */
    override fun onBackPressed() {
        // back button not allowed
    }
}
