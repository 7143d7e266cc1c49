/*
 * Records tracking for an e-mail invitation once the send call has emitted a result.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.share.invitations.BringInvitationManager.BringInvitationResult
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import io.reactivex.rxjava3.functions.Consumer

internal class EmailInvitationResultTracker(private val interactor: BringOnboardingTasksInteractor) :
  Consumer<Pair<BringInvitationResult, String>> {

  override fun accept(resultWithUuidPair: Pair<BringInvitationResult, String>) {
    val (result, listUuid) = resultWithUuidPair

    // The send click and the onboarding SENT_EMAIL option are tracked for every result, failures
    // included.
    interactor.invitationTrackingManager.trackEmailInvitationSendClicked(
      BringInvitationSource.ONBOARDING.trackingName,
      false
    )
    interactor.onboardingTracker.trackOption(
      BringOnboardingOptionEventType.TASK_LIST_SHARE_OPTION,
      BringOnboardingValue.SENT_EMAIL
    )

    // Only a Success result adds the sent-successfully event; AlreadyInvited and all other results
    // do not.
    if (result is BringInvitationResult.Success) {
      interactor.invitationTrackingManager.trackEmailInvitationSentSuccessfully(listUuid)
    }
  }
}
