package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity.NavigationModel
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.BringInvitationManager.BringInvitationResult
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Sends the e-mail invitations of the e-mail screen and reports the outcome to the view.
 */
class BringEmailInvitationPresenter @Inject constructor(
    val invitationManager: BringInvitationManager,
    val trackingManager: BringInvitationSendTrackingManager
) : BringMvpBasePresenter<BringEmailInvitationView>() {

    /**
     * Sends one invitation per distinct address. Only a Success result counts as sent; any other
     * result or an error is reported as failed (the error is still passed on).
     */
    fun sendInvitations(
        listUuid: String,
        emails: List<String>,
        navigationModel: NavigationModel,
        viewSource: BringOnboardingFlowTracker.ViewSource?,
    ): Single<BringInvitationResult> {
        trackingManager.trackEmailInvitationSendClicked(emails.size, navigationModel)
        return invitationManager.sendInvitation(listUuid, emails.toSet(), navigationModel.defaultInvitationSource)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                val sent = result == BringInvitationResult.Success
                if (sent) {
                    trackingManager.trackEmailInvitationSentSuccessfully(listUuid)
                }
                ifViewAttached { view -> view.invitationsSent(sent, viewSource) }
            }
            .doOnError { ifViewAttached { view -> view.invitationsSent(false, viewSource) } }
    }
}
