/*
 * A counted share gives ShareDoneReducer. False, including a failed link request, leaves the
 * screen as it is.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object SocialShareDoneMapper : Function<Boolean, BringPureAction> {
  override fun apply(shareResult: Boolean): BringPureAction {
    return if (shareResult) {
      ShareDoneReducer
    } else {
      PagerScreenNoOpReducer
    }
  }
}
