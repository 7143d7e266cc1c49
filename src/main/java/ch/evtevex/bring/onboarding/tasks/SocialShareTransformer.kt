package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

internal class SocialShareTransformer(private val interactor: BringOnboardingTasksInteractor) :
  SingleTransformer<ShareEvent.SocialShare, BringPureAction> {
  override fun apply(upstream: Single<ShareEvent.SocialShare>): SingleSource<BringPureAction> {
    // The progress dialog is shown before the invitation link request starts and is dismissed when
    // the share ends. The final map emits ShareDoneReducer only when the share counted, otherwise
    // the no-op reducer.
    return upstream
      .doOnSuccess(SocialShareProgressDisplayer(interactor))
      .flatMap(
        SocialShareInvitationLinkCreator(interactor)
      )
      .doOnEvent { _, _ -> interactor.navigator.fragment.dismissProgressDialog() }
      .map(SocialShareDoneMapper)
  }
}
