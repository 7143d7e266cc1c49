/*
 * copy() with no arguments returns a separate object equal to the previous state.
 */
package ch.evtevex.bring.onboarding.tasks


object OnboardingTaskRestoreReducer : BringPureAction {

	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState =
		previousState.copy()
}
