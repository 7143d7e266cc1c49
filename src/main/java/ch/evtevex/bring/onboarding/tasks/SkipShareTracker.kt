/*
 * Tracks the SKIP option of the list share task. ShareEventHandler runs it as a side effect before
 * the event is mapped to ShareSkipReducer.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import io.reactivex.rxjava3.functions.Consumer

internal class SkipShareTracker(private val interactor: BringOnboardingTasksInteractor) :
  Consumer<ShareEvent.SkipShare> {
  override fun accept(shareSkip: ShareEvent.SkipShare) {
    interactor.onboardingTracker.trackOption(
      BringOnboardingOptionEventType.TASK_LIST_SHARE_OPTION,
      BringOnboardingValue.SKIP
    )
  }
}
