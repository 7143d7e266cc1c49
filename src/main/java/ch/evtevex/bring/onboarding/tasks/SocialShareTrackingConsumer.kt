/*
 * Tracks the social button click with the share type, the onboarding source name and the list
 * UUID.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

internal class SocialShareTrackingConsumer(
  private val interactor: BringOnboardingTasksInteractor,
  private val event: ShareEvent.SocialShare,
  private val listUuid: String
) : Consumer<NetworkResult<String>> {
  /**
   * Runs for every link result, failed network results included, because it sits in doOnSuccess
   * before the launcher checks for Success.
   */
  override fun accept(networkResult: NetworkResult<String>) {
    // track which invitation method the user choose:
    val invitationSource = BringInvitationSource.ONBOARDING
    interactor.invitationTrackingManager.trackSocialButtonClicked(
      event.shareType,
      invitationSource.trackingName,
      listUuid
    )
  }
}
