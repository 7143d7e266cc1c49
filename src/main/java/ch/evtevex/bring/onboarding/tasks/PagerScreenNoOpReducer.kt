/*
 * Returns the very same state instance, unlike the restore reducer, which copies.
 */
package ch.evtevex.bring.onboarding.tasks


object PagerScreenNoOpReducer : BringPureAction {

	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState =
		previousState
}
