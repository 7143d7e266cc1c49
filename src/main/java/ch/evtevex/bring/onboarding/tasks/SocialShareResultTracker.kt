/*
 * Records a counted social share in three places: the sample DB tracking event "Sent" with the
 * channel name, a SHARE lifecycle event with the share type's tracking name, and the onboarding
 * SENT_LINK option.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import io.reactivex.rxjava3.functions.Consumer

internal class SocialShareResultTracker(
  private val interactor: BringOnboardingTasksInteractor,
  private val event: ShareEvent.SocialShare
) : Consumer<Boolean> {
  /**
   * A false result tracks nothing, so a share that did not count leaves no sent event.
   */
  override fun accept(resultSuccess: Boolean) {
    // if the share was successful, track it as sent
    if (resultSuccess) {
      val invitationSource = BringInvitationSource.ONBOARDING
      val shareType = event.shareType
      interactor.invitationTrackingManager
        .bringTracking
        .enqueueSampleDBBringTracking(invitationSource.trackingName, "Sent", shareType.channelName)
      // Lifecycle tracking uses the tracking name, not the channel name used above.
      val shareMethod: String = shareType.trackingName
      interactor.invitationTrackingManager
        .lifecycleTracker
        .trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.SHARE, shareMethod)
      interactor.onboardingTracker.trackOption(
        BringOnboardingOptionEventType.TASK_LIST_SHARE_OPTION,
        BringOnboardingValue.SENT_LINK
      )
    }
  }
}
