/*
 * Reports the share options loaded at screen start to invitation tracking under the onboarding
 * source name.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType
import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks which social share buttons the share task shows.
 */
internal class InitBannerCallback(private val interactor: BringOnboardingTasksInteractor) :
  Consumer<List<SocialShareType>> {

  /**
   * Runs as a side effect in init, so the list reaches InitPagerMapper unchanged.
   */
  override fun accept(shareOptions: List<SocialShareType>) {
    interactor.invitationTrackingManager.trackSocialButtonsViewed(
      BringInvitationSource.ONBOARDING.trackingName,
      shareOptions
    )
  }
}
