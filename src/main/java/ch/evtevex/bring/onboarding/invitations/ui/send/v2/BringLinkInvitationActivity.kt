/*
 * Runs the screen that shares an invitation link for a list. It reads the navigation model, list
 * uuid, onboarding view source and share option from the intent. On the first start it shows a
 * progress dialog and asks the presenter for a link. The presenter answers through shareLink or
 * shareLinkFailed, which close the dialog, and shareLink hands the text to the chosen app. A
 * result from the system chooser shows the "link sent" state. The linkShared flag, kept across
 * recreation, stops later starts from sharing again.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.ActivityLinkInvitationBinding
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationNavigator
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.utils.extensions.getEnum
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class BringLinkInvitationActivity : BringMvpBaseActivity<BringLinkInvitationView, BringSendLinkInvitationPresenter>(), BringLinkInvitationView {

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var presenter: BringSendLinkInvitationPresenter

    @Inject
    lateinit var usersManager: BringUsersManager

    /**
     * Set in onCreate before onStart or onActivityResult can read it; it falls back to OTHER when
     * the intent has no value.
     */
    private lateinit var navigationModel: BringInvitationSendActivity.NavigationModel
    /**
     * The intent's listUuid, or else the list from the user settings; onStart needs it to create
     * the link.
     */
    private var listUuid: String? = null
    private lateinit var navigator: BringInvitationNavigator
    private var onboardingViewSource: BringOnboardingFlowTracker.ViewSource? = null

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLinkInvitationBinding.inflate(layoutInflater)
    }

    /**
     * Guards the one-time share flow in onStart. Every start sets it before sharing, and it is
     * restored from the saved state.
     */
    private var linkShared = false

    override fun createPresenter(): BringSendLinkInvitationPresenter = presenter

    override val screenTrackingName: String? = null

    /**
     * Only SHARE_REQUEST_CODE is handled. Whatever resultCode the chooser returns, the link is
     * tracked as sent with MORE, the sent group is shown and the share hint is hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SHARE_REQUEST_CODE -> {
                presenter.trackingManager.trackLinkSent(ShareOption.MORE, navigationModel)
                viewBinding.gLinkSent.visibility = View.VISIBLE
                viewBinding.tvShareHint.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onboardingViewSource = intent.getEnum("extra_onboarding_flow_view_source")
        // The fallback value here also drives the tracking calls made later with this model.
        navigationModel = intent.getEnum("navigationModel") ?: BringInvitationSendActivity.NavigationModel.OTHER
        listUuid = intent.getStringExtra("listUuid") ?: bringUserSettings.bringListUuid
        navigator = BringInvitationNavigator(this)

        // A recreated activity restores the flag, so onStart does not ask for a new link or open
        // the share app again.
        linkShared = savedInstanceState?.getBoolean(EXTRA_LINK_SHARED, false) ?: false
        setContentView(viewBinding)

        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        setSupportActionBar(toolbar)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores true whatever linkShared holds, so a restored instance always skips the share
        // flow.
        outState.putBoolean(EXTRA_LINK_SHARED, true)
    }

    override fun onStart() {
        super.onStart()
        // Runs once per instance. The flag is set before the request, so a failed request is not
        // retried on the next start; the error branch closes the screen instead.
        if (!linkShared) {
            linkShared = true
            presenter.trackingManager.trackSocialButtonsViewed(ShareOption.MORE.name, navigationModel)
            showProgressDialog()
            // Matches the "extra-share-option" string against the enum names. A missing or unknown
            // value falls back to MORE, which means the system chooser.
            val shareOption = ShareOption.values().firstOrNull {
                intent.getStringExtra("extra-share-option") == it.name
            } ?: ShareOption.MORE
            addDisposable(
                presenter.onShareLinkClicked(listUuid!!, navigationModel, shareOption)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { Timber.d("Shared") },
                        onError = {
                            Timber.e(it, "Could not share")
                            finish()
                        },
                    )
            )
        }
        // These click subscriptions are added on every start, not just the first, so both buttons
        // work after returning from the share app.
        addDisposable(
            viewBinding.btnSendAgain.clicks()
                .doOnNext {
                    finish()
                }
                .subscribe({
                    Timber.d("Shared again")
                }, {
                    // Errors are ignored
                })
        )
        addDisposable(
            viewBinding.btnNext.clicks()
                .doOnNext {
                    // Tracking runs before navigation. The navigator also gets whether the current
                    // user still needs setup.
                    presenter.trackFinishedSendingLink(onboardingViewSource)
                    navigator.finishSendInvitation(
                        navigationModel,
                        onboardingViewSource,
                        usersManager.myselfNeedsSetup()
                    )
                }.subscribe()
        )
    }

    /**
     * This screen renders nothing from view state; all its updates come through shareLink and
     * shareLinkFailed.
     */
    override fun render(viewState: BringSendInvitationViewState) {}

    /**
     * MORE opens the system chooser with SHARE_REQUEST_CODE (its result shows the "sent" state);
     * the other options go straight to their app through the share decider.
     */
    override fun shareLink(shareOption: ShareOption, shareLink: String) {
        // Closes the progress dialog that onStart opened before asking for the link.
        dismissProgressDialog()
        val shareText = getString(R.string.SEND_INVITE_SHARE_TEXT, shareLink)
        // The share possibilities are set up before the first and second options are queried in
        // the branches below.
        val shareDecider = BringShareDecider(this).apply { initializeSharePossibilities() }
        // The branches are checked in order, so MORE and SMS win even if the decider reports one
        // of them as its first or second option.
        when (shareOption) {
            ShareOption.MORE -> shareDecider.startChooserIntent(shareDecider.getPlainSendIntent(shareText), SHARE_REQUEST_CODE)
            ShareOption.SMS -> shareDecider.shareThroughSms(shareText)
            shareDecider.getFirstShareOption() -> shareDecider.shareWithFirstOption(shareText)
            shareDecider.getSecondShareOption() -> shareDecider.shareWithSecondOption(shareText)
            else -> shareDecider.shareToOther(shareText)
        }
    }

    override fun shareLinkFailed() {
        dismissProgressDialog()
    }

    private companion object {
        /**
         * The same code is sent with the chooser intent and checked in onActivityResult.
         */
        const val SHARE_REQUEST_CODE = 16
        const val EXTRA_LINK_SHARED = "linkShared"
    }
}
