/*
 * Returns the callback run when the pager moves between pages: it settles the task on the page
 * being left, then tracks and marks the page being entered. Leaving the list-name page with a
 * non-blank name publishes the trimmed name to the fragment, marks that task completed and tracks
 * the change; leaving the wallet page tracks card creation only if the wallet handler already
 * marked it completed. Both positions index fragment.onboardingScreens.screens and must be in
 * range.
 */
package ch.evtevex.bring.onboarding.tasks

import androidx.compose.runtime.MutableState
import ch.evtevex.bring.onboarding.composables.PagerNavigationEvent
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksFragment.OnboardingScreenType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import timber.log.Timber

/**
 * Navigation event handler when swiping to the next screen
 */
fun pagerNavigationHandler(
    fragment: BringOnboardingTasksFragment,
    currentListName: MutableState<String>,
): (PagerNavigationEvent, Int, Int) -> Unit {

    return { pagerNavigationEvent, newPosition, oldPosition ->
            Timber.d("Navigation type: $pagerNavigationEvent from page $oldPosition to $newPosition")

            // If actual list name, save it
            val listName = currentListName.value
            val taskCompletedMap = fragment.taskCompletedMap

            val onboardingScreens = fragment.onboardingScreens

            // Dispatches on the page being left, not the new one, so a task counts only once the
            // user moves on from it.
            when (onboardingScreens.screens[oldPosition]) {
                OnboardingScreenType.ListName -> {
                    // Blank or whitespace-only names send nothing and leave the task incomplete.
                    if (listName.isNotBlank()) {
                        // Only trailing whitespace is removed; "  Home  " is sent as "  Home".
                        val listNameTrimmed = listName.trimEnd()
                        Timber.d("Send list name event [$listNameTrimmed]")
                        fragment.listNameChanged.accept(listNameTrimmed)

                        taskCompletedMap[OnboardingScreenType.ListName] = true

                        fragment.onboardingTracker.trackOption(
                            BringOnboardingOptionEventType.TASK_LIST_NAME_OPTION,
                            BringOnboardingValue.CHANGED
                        )
                    }
                }

                OnboardingScreenType.WalletCard -> {
                    // Comparing with true also treats a missing map entry as not completed.
                    if (taskCompletedMap[OnboardingScreenType.WalletCard] == true) {
                        fragment.onboardingTracker.trackOption(
                            BringOnboardingOptionEventType.TASK_WALLET_CARD_OPTION,
                            BringOnboardingValue.CREATED
                        )
                    }
                }
                else -> {
                    // Do nothing
                }
            }

            // Runs for every navigation event, whatever its type or direction.
            fragment.trackViewEvent(newPosition)

            val taskVisitedMap = fragment.taskVisitedMap
            // Visits are keyed by screen type, so revisiting a page just overwrites the same
            // entry.
            taskVisitedMap[fragment.onboardingScreens.screens[newPosition]] = true

        }
}
