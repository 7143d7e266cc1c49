/*
 * Wraps a Compose state in an RxJava Consumer so each emitted view state replaces the current
 * value and recomposes its readers.
 */
package ch.evtevex.bring.onboarding.tasks

import androidx.compose.runtime.MutableState
import io.reactivex.rxjava3.functions.Consumer

fun viewStateConsumer(viewState: MutableState<BringOnboardingTasksViewState>): Consumer<BringOnboardingTasksViewState> {
    return Consumer<BringOnboardingTasksViewState> { viewState.value = it }
}
