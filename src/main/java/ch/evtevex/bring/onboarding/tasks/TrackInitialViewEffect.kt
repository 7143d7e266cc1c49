/*
 * Suspend block that tracks the first page and marks it visited; the screen list must not be
 * empty.
 */
package ch.evtevex.bring.onboarding.tasks

fun trackInitialViewEffect(fragment: BringOnboardingTasksFragment) = suspend {
    fragment.trackViewEvent(0)
    fragment.taskVisitedMap[fragment.onboardingScreens.screens[0]] = true
}
