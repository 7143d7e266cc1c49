/*
 * Sends the onboarding invitation for an e-mail share to the list that is current when the event
 * arrives.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.share.invitations.BringInvitationManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class EmailShareInvitationSender(private val interactor: BringOnboardingTasksInteractor) :
  Function<ShareEvent.EmailShare, Single<Pair<BringInvitationManager.BringInvitationResult, String>>> {
  override fun apply(
    emailShare: ShareEvent.EmailShare
  ): Single<Pair<BringInvitationManager.BringInvitationResult, String>> {
    // Read on each call, so every event uses whichever list is current at that moment.
    val listUuid = interactor.listsManager.localListStore.currentBringList.listUuid

    // The one address goes in as a one-element set, and the result is paired with the same UUID
    // used for the send.
    return interactor.invitationManager
      .sendInvitation(listUuid, setOf(emailShare.email), BringInvitationSource.ONBOARDING)
      .map(EmailInvitationResultMapper(listUuid))
  }
}
