/*
 * Attaches the list UUID the invitation was sent for to its result, so later steps of the e-mail
 * share chain can use both without reading the current list again.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.BringInvitationManager
import io.reactivex.rxjava3.functions.Function

internal class EmailInvitationResultMapper(private val listUuid: String) :
  Function<BringInvitationManager.BringInvitationResult, Pair<BringInvitationManager.BringInvitationResult, String>> {

  override fun apply(result: BringInvitationManager.BringInvitationResult): Pair<BringInvitationManager.BringInvitationResult, String> {
    return Pair(result, listUuid)
  }
}
