package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity.NavigationModel
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Creates the invitation link of the link screen and hands it to the view for sharing.
 */
class BringSendLinkInvitationPresenter @Inject constructor(
    val trackingManager: BringInvitationSendTrackingManager,
    private val bringInvitationManager: BringInvitationManager
) : BringMvpBasePresenter<BringLinkInvitationView>() {

    /**
     * Tracks the click, creates a link for the option's channel and lets the view share it (on the
     * main thread). A failed or missing link ends the Single with an error, after the view was told
     * to stop its progress.
     */
    fun onShareLinkClicked(listUuid: String, navigationModel: NavigationModel, shareOption: ShareOption): Single<String> {
        trackingManager.trackSocialButtonClicked(shareOption, navigationModel, listUuid)
        return bringInvitationManager.createInvitationLink(listUuid, shareOption.name, navigationModel.defaultInvitationSource)
            .map { result ->
                (result as? NetworkResult.Success<String>)?.data
                    ?: throw IllegalStateException("no invitation link created: $result")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { link -> ifViewAttached { view -> view.shareLink(shareOption, link) } }
            .doOnError { ifViewAttached { view -> view.shareLinkFailed() } }
    }

    /**
     * "Next" on the link screen: the onboarding flow records that sharing is done.
     */
    fun trackFinishedSendingLink(viewSource: BringOnboardingFlowTracker.ViewSource?) {
        trackingManager.trackNextShare(viewSource)
    }
}
