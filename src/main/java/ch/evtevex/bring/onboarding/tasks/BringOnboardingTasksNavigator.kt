package ch.evtevex.bring.onboarding.tasks

import javax.inject.Inject

/**
 * Holds the fragment it acts on; the onboarding tasks screen's subcomponent builds it for its
 * fragment (an application-wide instance could not hold a fragment).
 */
class BringOnboardingTasksNavigator @Inject constructor(
	val fragment: BringOnboardingTasksFragment
)
