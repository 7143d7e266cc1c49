/*
 * Discards whatever the preceding step emitted, such as the reloaded users. It emits the
 * invitation result and list UUID it was built with.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.BringInvitationManager.BringInvitationResult
import io.reactivex.rxjava3.functions.Function

internal class InvitationResultPairer(
  private val result: BringInvitationResult,
  private val listUuid: String
) : Function<Any, Pair<BringInvitationResult, String>> {
  override fun apply(t: Any): Pair<BringInvitationResult, String> {
    return Pair(result, listUuid)
  }
}
