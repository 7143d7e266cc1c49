/*
 * Creates an invitation link for the current list on the chosen channel, tracks the button click,
 * then launches the share and emits whether it counted.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.model.BringInvitationSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class SocialShareInvitationLinkCreator(private val interactor: BringOnboardingTasksInteractor) :
  Function<ShareEvent.SocialShare, Single<Boolean>> {
  override fun apply(socialShare: ShareEvent.SocialShare): Single<Boolean> {
    // The UUID is read once and shared by the link request and the click tracking.
    val listUuid = interactor.listsManager.localListStore.currentBringList.listUuid

    return interactor.invitationManager
      .createInvitationLink(listUuid, socialShare.shareType.channelName, BringInvitationSource.ONBOARDING)
      .doOnSuccess(SocialShareTrackingConsumer(interactor, socialShare, listUuid))
      .flatMap(SocialShareLauncher(interactor, socialShare))
  }
}
