/*
 * Routes each share event to its own chain, and each chain ends in one reducer action.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * handles [the Share][ShareEvent] option the user selected in the Onboarding task screen
 */
internal class ShareEventHandler(
  private val interactor: BringOnboardingTasksInteractor
) : Function<ShareEvent, Single<BringPureAction>> {
  override fun apply(shareEvent: ShareEvent): Single<BringPureAction> {
    return if (shareEvent is ShareEvent.EmailShare) {
      // The order matters for e-mail: tracking sees the send result before users are reloaded, and
      // the reload finishes before ShareDoneReducer is emitted.
      Single.just(shareEvent)
        .flatMap(EmailShareInvitationSender(interactor))
        .doOnSuccess(EmailInvitationResultTracker(interactor))
        .flatMap(EmailInvitationLoader(interactor))
        .map(EmailShareDoneMapper)
    } else if (shareEvent == ShareEvent.SkipShare) {
      Single.just(ShareEvent.SkipShare)
        .doOnSuccess(SkipShareTracker(interactor))
        .map(ShareSkipMapper)
    } else {
      // Any ShareEvent other than these three types throws here, inside flatMapSingle's mapper,
      // which RxJava turns into an error on the stream.
      if (shareEvent !is ShareEvent.SocialShare) {
        throw NoWhenBranchMatchedException()
      }
      Single.just(shareEvent).compose(SocialShareTransformer(interactor))
    }
  }
}
