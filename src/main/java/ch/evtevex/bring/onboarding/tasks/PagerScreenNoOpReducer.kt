package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.mvi.BringMviReducer

object PagerScreenNoOpReducer : BringMviReducer<BringOnboardingTasksViewState> {

	/**
	 * Returns the very same instance, unlike OnboardingTaskRestoreReducer, which returns an equal
	 * copy.
	 */
	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState =
		previousState
}
