package ch.evtevex.bring.onboarding.tasks

import javax.inject.Singleton

/**
 * Holds the fragment it acts on, with one shared instance per injection scope.
 */
@Singleton
class BringOnboardingTasksNavigator(
	val fragment: BringOnboardingTasksFragment
)
