package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.mvi.BringMviReducer

object ShareSkipReducer : BringMviReducer {
	override fun reduce(previousState: Any): Any {
		val bringOnboardingTasksViewState = previousState as BringOnboardingTasksViewState

		// Skipping sets shareExecuted to false, even if a share had already been executed.
		return bringOnboardingTasksViewState.copy(
			shareScreenState = bringOnboardingTasksViewState.shareScreenState.copy(shareExecuted = false)
		)
	}
}
