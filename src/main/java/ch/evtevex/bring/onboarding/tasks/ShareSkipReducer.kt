package ch.evtevex.bring.onboarding.tasks


object ShareSkipReducer : BringPureAction {
	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState {
		// Skipping sets shareExecuted to false, even if a share had already been executed, and
		// ends the onboarding like a done share.
		return previousState.copy(
			shareScreenState = previousState.shareScreenState.copy(shareExecuted = false),
			onboardingFinished = true
		)
	}
}
