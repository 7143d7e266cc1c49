package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.ui.model.SocialShareType
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the social share options the share task offers; the input only triggers the load.
 */
class InitTaskCallback(private val interactor: BringOnboardingTasksInteractor) :
  Function<Any, List<SocialShareType>> {

  override fun apply(input: Any): List<SocialShareType> = interactor.shareDecider.getShareOptions()
}
