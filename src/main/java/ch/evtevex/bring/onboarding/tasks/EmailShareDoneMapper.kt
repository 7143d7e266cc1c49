/*
 * Ends the e-mail share chain. Whatever the invitation result, ShareDoneReducer is emitted, so a
 * failed invitation also finishes the share task.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.BringInvitationManager.BringInvitationResult
import io.reactivex.rxjava3.functions.Function

internal object EmailShareDoneMapper :
  Function<Pair<BringInvitationResult, String>, BringPureAction> {
  override fun apply(emailInvitationState: Pair<BringInvitationResult, String>): BringPureAction {
    return ShareDoneReducer
  }
}
