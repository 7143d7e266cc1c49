package ch.evtevex.bring.onboarding.tasks


// Reducers
object ShareDoneReducer : BringPureAction {
	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState {
		// Marks the share step done, the last step of the onboarding, which ends it; any state
		// other than BringOnboardingTasksViewState fails the cast.
		val bringOnboardingTasksViewState = previousState as BringOnboardingTasksViewState
		return bringOnboardingTasksViewState.copy(
			shareScreenState = bringOnboardingTasksViewState.shareScreenState.copy(shareExecuted = true),
			onboardingFinished = true
		)
	}
}
