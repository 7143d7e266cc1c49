/*
 * Shared behavior of the invitation-sending screen variants: subclasses provide click streams for
 * sharing a link, sending email and skipping, and this class turns them into navigation and
 * tracking. onCreate reads the navigation model, onboarding view source and list id from the
 * intent, and it finishes at once when no list id is found. onPostCreate sets up the up arrow.
 * Every onStart subscribes to the three streams and keeps the subscriptions through the base
 * activity's disposables. Back and up are tracked, and back does nothing when the navigation model
 * forbids going back.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.os.Bundle
import android.view.MenuItem
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationNavigator
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker.ViewSource
import ch.evtevex.bring.utils.extensions.getEnum
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import com.afollestad.materialdialogs.MaterialDialog
import ch.evtevex.bring.R
import javax.inject.Inject
import timber.log.Timber

abstract class BringSendInvitationVariantsBaseActivity : BringBaseActivity() {

    override val screenTrackingName = "/SendInviteSocialView"

    /**
     * Each emission opens the link-sending screen for the emitted option.
     */
    abstract val shareLinkIntent : Observable<ShareOption>

    @Inject lateinit var bringUserSettings: BringUserSettings
    @Inject lateinit var usersManager: BringUsersManager
    @Inject lateinit var trackingManager: BringInvitationSendTrackingManager

    protected lateinit var navigator: BringInvitationNavigator

    abstract val sendEmailIntent : Observable<Unit>
    abstract val skipIntent : Observable<Unit>


    /**
     * Set in onCreate from the intent, so subclasses may read it only after calling
     * super.onCreate.
     */
    lateinit var navigationModel: BringInvitationSendActivity.NavigationModel
    protected var onboardingViewSource: ViewSource? = null
    protected var listUuid: String? = null

    /*
        onCreate, onPostCreate, onStart
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When getEnum yields null, OTHER is used.
        navigationModel = intent.getEnum<BringInvitationSendActivity.NavigationModel>("navigationModel") ?: BringInvitationSendActivity.NavigationModel.OTHER
        onboardingViewSource = intent.getEnum<ViewSource>("extra_onboarding_flow_view_source")

        // When nullIfBlank yields null, the list id stored in user settings is used instead.
        listUuid = intent.getStringExtra("listUuid").nullIfBlank()
                ?: bringUserSettings.nordaDexListUuid()

        navigator = BringInvitationNavigator(this)

        // With no list id from either source the activity finishes, and the onboarding view event
        // below is not sent.
        if (listUuid == null) {
            finish()
            return
        }

        // Sent only when the intent carried a view source.
        onboardingViewSource?.also {
            trackingManager.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Invite.View(it))
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the subclass's onCreate, so the up arrow and home icon follow canGoBack.
        setSupportActionBar(findViewById(ch.evtevex.bring.R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(navigationModel.canGoBack)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(navigationModel.canGoBack)
        }
    }


    override fun onStart() {
        super.onStart()

        // Each onStart reads the subclass getters and subscribes again. An error is logged and
        // ends that stream's subscription.
        shareLinkIntent
            .doOnNext { option ->
                navigator.goToLinkSendActivity(option)
            }
            .subscribe({ Timber.d("Link creation successful") },
                       { Timber.e(it, "Something went wrong while creating link") }).addDisposable()

        // Tracks first, then finishes the invitation step, passing along the users manager's
        // myselfNeedsSetup result.
        skipIntent
            .doOnNext {
                trackingManager.trackSkipClicked(navigationModel, onboardingViewSource)
                navigator.finishSendInvitation(
                    navigationModel,
                    onboardingViewSource,
                    usersManager.myselfNeedsSetup()
                )
            }
            .subscribe({ Timber.d("Skipped screen") },
                       { Timber.e(it, "Could not skip screen") }).addDisposable()

        // Subscribed without an error handler, so an error goes to RxJava's global error handling.
        sendEmailIntent
            .doOnNext { navigator.goToEmailScreen() }
            .subscribe().addDisposable()
    }

    /**
     * Keeps the subscription until the activity drops its disposables. Its JVM name differs from
     * the base activity's addDisposable(Disposable), which has the same JVM signature.
     */
    @JvmName("addThisDisposable")
    protected fun Disposable.addDisposable() {
        // The qualified this calls the activity's addDisposable(Disposable) instead of recursing
        // into this extension.
        this@BringSendInvitationVariantsBaseActivity.addDisposable(this)
    }

    /**
     * The roadblock shown when leaving without inviting: Invite only tracks and keeps the user on
     * the screen, Skip tracks and finishes the invitation step.
     */
    protected fun showNoInvitationsDialog() {
        // Tracked when the dialog is shown, before any button choice.
        trackingManager.trackRoadblockShown(navigationModel)
        MaterialDialog(this).show {
            message(R.string.INVITATIONS_ROADBLOCK_MESSAGE)
            positiveButton(R.string.INVITATIONS_ROADBLOCK_INVITE) {
                trackingManager.trackRoadblockSuccessful(navigationModel)
            }
            negativeButton(R.string.INVITATIONS_ROADBLOCK_SKIP) {
                trackingManager.trackRoadblockIgnored(navigationModel, onboardingViewSource)
                navigator.finishSendInvitation(navigationModel, onboardingViewSource, usersManager.myselfNeedsSetup())
            }
        }
    }

    /*
        Navigation
     */

    override fun onBackPressed() {
        // When going back is not allowed, the press is ignored without tracking.
        if (navigationModel.canGoBack) {
            trackingManager.trackBackClicked(navigationModel)
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is shown only when canGoBack is true, as set in onPostCreate. It calls finish
        // directly rather than going through onBackPressed.
        return if (item.itemId == android.R.id.home) {
            trackingManager.trackBackClicked(navigationModel)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
