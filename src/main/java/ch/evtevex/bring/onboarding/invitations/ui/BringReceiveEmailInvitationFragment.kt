/*
 * Shows a received email list invitation and lets the user accept or decline it, with all
 * invitation data read from navigation arguments. When the list UUID is blank, onCreate logs it
 * and sends the user to the main view. onStart turns taps on the accept and decline buttons into
 * streams that track the choice, then run a presenter Single while a progress dialog is shown.
 * onViewCreated fills the invitation text and profile picture from the locally stored user and
 * records view and sponsored-theme impressions. Presenter errors come back through render as toast
 * dialogs.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.databinding.FragmentReceiveEmailInvitationBinding
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.presentation.applySystemInsetsAsPaddingPlusToolbarHeight
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class BringReceiveEmailInvitationFragment : BringMvpBaseFragment<BringReceiveEmailInvitationView, BringReceiveEmailInvitationPresenter>(), BringReceiveEmailInvitationView {

    @Inject lateinit var bringThemeManager: BringListThemeManager
    @Inject lateinit var bringUserSettings: BringUserSettings
    @Inject lateinit var invitationManager: BringInvitationManager
    @Inject internal lateinit var onboardingTracker: BringOnboardingTracker
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var sponsoredListsManager: BringSponsoredListsTrackingManager
    @Inject lateinit var userBehaviourTracker: BringUserBehaviourTracking
    @Inject lateinit var userLifecycleTracker: BringUserLifecycleTracker

    /**
     * The hosting activity must implement BringOnBoardingNavigator, or the cast throws on first
     * use; lazy defers the cast until a navigation call actually happens.
     */
    private val navigator: BringOnBoardingNavigator by lazy { requireActivity() as BringOnBoardingNavigator }
    private val binding by viewBinding(FragmentReceiveEmailInvitationBinding::bind)
    private val args: BringReceiveEmailInvitationFragmentArgs by navArgs()

    override val screenTrackingName: String = "/ReceivedInvitationView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate does not return after navigating, so the rest of the fragment lifecycle can
        // still run with the blank UUID.
        if (args.listUuid.isBlank()) {
            crashReporting.log("BringInvitationStateActivity opened without a list UUID")
            navigator.goToMainViewActivity()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_receive_email_invitation, container, false)

    override fun onResume() {
        // The current version name, minus its hotfix part, is stored only when no release-notes
        // version has been saved yet. The write is skipped if the fragment is detached, and it
        // happens before super.onResume.
        bringUserSettings.preferences.run {
            val versionName = readStringPreference(BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION)
            if (versionName.isNullOrBlank()) {
                activity?.let {
                    writeOrRemovePreference(
                        BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION,
                        (it.application as BringBaseApplication).versionNameWithoutHotfix
                    )
                }
            }
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        // This is subscribed in onStart, so a new subscription is created and registered on every
        // start. flatMapSingle starts a separate acceptInvite call for each tap.
        val acceptDisposable = binding.btnAcceptInvite.clicks()
            .doOnNext {
                // track that user has accepted the invitation
                if (args.newUserCreated) {
                    // The lifecycle event is labelled "newUser" or "existingUser" from the
                    // newUserCreated argument.
                    userLifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.INVITATION_ACCEPTED, "newUser")
                } else {
                    userLifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.INVITATION_ACCEPTED, "existingUser")
                }
                userBehaviourTracker.trackShoppingListListInviteAccepted()
                // Onboarding option events are recorded only while onboarding is still incomplete.
                if (onboardingTracker.isOnboardingIncomplete) {
                    onboardingTracker.trackOption(
                        BringOnboardingOptionEventType.RECEIVED_INVITATION_OPTION,
                        BringOnboardingValue.ACCEPT
                    )
                }
            }
            .flatMapSingle {
                // The progress dialog opens when the Single is subscribed. observeOn moves the
                // result to the main thread so that doOnEvent can dismiss the dialog there, and it
                // does so on both success and error.
                presenterImpl.acceptInvite(
                    args.newUserCreated,
                    args.listUuid,
                    args.listTheme,
                    args.toEmail,
                    args.invitationUuid
                )
                    .doOnSubscribe { showProgressDialog() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _ -> dismissProgressDialog() }
            }
            .subscribe()
        // Registers the subscription through the base fragment.
        addDisposable(acceptDisposable)

        // Decline follows the same pattern as accept but records no lifecycle or behaviour event.
        val declineDisposable = binding.btnDeclineInvite.clicks()
            .doOnNext {
                if (onboardingTracker.isOnboardingIncomplete) {
                    onboardingTracker.trackOption(
                        BringOnboardingOptionEventType.RECEIVED_INVITATION_OPTION,
                        BringOnboardingValue.DECLINE
                    )
                }
            }
            .flatMapSingle {
                // Declining needs only the invitation UUID, the recipient email and the new-user
                // flag; the list UUID and theme are not passed.
                presenterImpl.declineInvite(args.newUserCreated, args.invitationUuid, args.toEmail)
                    .doOnSubscribe { showProgressDialog() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _: Throwable? -> dismissProgressDialog() }
            }
            .subscribe()
        addDisposable(declineDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clReceiveEmailInvitation.applySystemInsetsAsPaddingPlusToolbarHeight(
            requireActivity(),
            InsetApplyMode.TOP
        )

        // fromEmail is passed in as the fallback address for the invitation text.
        requireLifecycleAtLeastStarted { loadProfileImage(args.fromEmail) }

        // The view event is recorded each time the view is created, whatever the onboarding state.
        onboardingTracker.trackView(BringOnboardingViewEventType.RECEIVED_INVITATION)

        // args.listTheme is used as the theme key here. A null theme skips the lookup and the
        // impression tracking.
        args.listTheme?.let { listTheme ->
            val listThemeFromControl = bringThemeManager.getThemeByKey(listTheme)

            // only sponsored list themes are tracked
            if (listThemeFromControl.themeActivator.isAd) {
                // The campaign value fills the "campaign" placeholder of the
                // "ImpressionSLInvitation" event.
                sponsoredListsManager.sponsoredListAdTracker.trackEvent(
                    "ImpressionSLInvitation",
                    TrackingPlaceholderReplacements(mapOf("campaign" to listThemeFromControl.themeActivator.campaign))
                )
            }
        }
    }

    private fun loadProfileImage(fromEmail: String?) {
        // take(1) means only the first user emitted is used, so later changes to the user do not
        // update the text or picture.
        presenterImpl.bringLocalUserStore.currentObservableUser()
            .take(1)
            .subscribe(
                object : Consumer<BringUser> {
                    override fun accept(user: BringUser) {
                        setInvitationText(args.listName, user.name, user.email ?: fromEmail ?: "")
                        // The picture URL is built from the user's publicUuid.
                        picasso.load(invitationManager.getProfilePictureUrl(user.publicUuid))
                            .into(binding.ppInvitationProfilePicture)
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // On error only a log entry is written, so the summary text and picture
                        // keep their layout defaults.
                        Timber.e(t, "Could not load user")
                    }
                }
            )
    }

    /**
     * The when covers both view states as an expression, so adding a new state forces a new branch
     * here.
     */
    override fun render(viewState: BringReceivedEmailInvitationViewState) = when (viewState) {
        BringReceivedEmailInvitationViewState.GenericErrorState -> showToastDialog(ToastDialogType.GENERIC_ERROR)
        BringReceivedEmailInvitationViewState.OfflineErrorState -> showToastDialog(ToastDialogType.GENERIC_OFFLINE)
    }

    /**
     * A null or blank user name is replaced by the localized "someone" placeholder. The format
     * arguments go in the order name, email, list name, which the string resource must match.
     */
    fun setInvitationText(listName: String?, publicUserName: String?, email: String) {
        binding.tvInvitationSummary.text = getString(
            R.string.ONBOARDING_LISTINVITE_PERSONALDESCRIPTION,
            publicUserName.takeIf { it.isNotNullOrBlank() } ?: getString(R.string.USER_SOMEONE_PLACEHOLDER),
            email,
            listName
        )
    }
}
