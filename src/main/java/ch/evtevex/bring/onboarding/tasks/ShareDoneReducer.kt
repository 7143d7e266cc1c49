package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.mvi.BringMviReducer

// Reducers
object ShareDoneReducer : BringMviReducer {
	override fun reduce(previousState: Any): Any {
		// Marks the share step done; any state other than BringOnboardingTasksViewState fails the
		// cast.
		val bringOnboardingTasksViewState = previousState as BringOnboardingTasksViewState
		return bringOnboardingTasksViewState.copy(
			shareScreenState = bringOnboardingTasksViewState.shareScreenState.copy(shareExecuted = true)
		)
	}
}
