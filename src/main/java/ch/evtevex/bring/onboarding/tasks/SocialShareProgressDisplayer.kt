/*
 * Shows the fragment's progress dialog before the link request; SocialShareTransformer dismisses
 * it on success or error.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Consumer

internal class SocialShareProgressDisplayer(private val interactor: BringOnboardingTasksInteractor) :
  Consumer<ShareEvent.SocialShare> {
  override fun accept(socialShare: ShareEvent.SocialShare) {
    interactor.navigator.fragment.showProgressDialog()
  }
}
