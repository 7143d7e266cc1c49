package ch.evtevex.bring.onboarding.tasks


object ShareSkipReducer : BringPureAction {
	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState {
		val bringOnboardingTasksViewState = previousState as BringOnboardingTasksViewState

		// Skipping sets shareExecuted to false, even if a share had already been executed, and
		// ends the onboarding like a done share.
		return bringOnboardingTasksViewState.copy(
			shareScreenState = bringOnboardingTasksViewState.shareScreenState.copy(shareExecuted = false),
			onboardingFinished = true
		)
	}
}
