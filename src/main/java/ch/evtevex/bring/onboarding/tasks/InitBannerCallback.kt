package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.ShowListActionBannerReducer
import ch.evtevex.bring.base.model.BringInvitationSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * apply requires the owner to be an AddToListEvent, and accept requires a
 * BringOnboardingTasksInteractor. Each casts on use, so only one method works for a given owner.
 */
internal class InitBannerCallback(private val owner: Any) :
  Function<String, BringPureAction?>, Consumer<List<ShareOption>> {
  @Throws(Exception::class)
  override fun apply(itemName: String): ShowListActionBannerReducer {
    return ShowListActionBannerReducer(
      (owner as AddToListEvent).actionType,
      itemName
    )
  }

  @Throws(Exception::class)
  override fun accept(shareOptions: List<ShareOption>) {
    val interactor = owner as BringOnboardingTasksInteractor
    interactor.invitationTrackingManager.trackSocialButtonsViewed(
      BringInvitationSource.ONBOARDING.trackingName,
      shareOptions
    )
  }
}
