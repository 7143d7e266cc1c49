package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * A state change of the onboarding tasks screen that depends on nothing but the previous state.
 */
interface BringPureAction : BringMviReducer<BringOnboardingTasksViewState>
