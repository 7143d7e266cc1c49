/*
 * Follows up an e-mail invitation. For a Success or AlreadyInvited result it reloads the list's
 * users from the local user store, then emits the original result and list UUID again.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.BringInvitationManager.BringInvitationResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class EmailInvitationLoader(private val interactor: BringOnboardingTasksInteractor) :
  Function<Pair<BringInvitationResult, String>, Single<Pair<BringInvitationResult, String>>> {
  override fun apply(
    resultWithUuidPair: Pair<BringInvitationResult, String>
  ): Single<Pair<BringInvitationResult, String>> {
    val (result, listUuid) = resultWithUuidPair

    // only reload the list's users for successful or already existing invitations
    return if (result is BringInvitationResult.Success || result is BringInvitationResult.AlreadyInvited) {
      interactor.usersManager.localUserStore.loadUsersForList(listUuid)
    } else {
      // Other results skip the reload but still reach the same pairing map below.
      Single.just(result)
    }
      .map(InvitationResultPairer(result, listUuid))
  }
}
