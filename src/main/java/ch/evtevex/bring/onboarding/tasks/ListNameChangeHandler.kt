/*
 * Builds a text-change callback that writes each entered string straight into the given Compose
 * state.
 */
package ch.evtevex.bring.onboarding.tasks

import androidx.compose.runtime.MutableState

fun listNameChangeHandler(text: MutableState<String>): (String) -> Unit =
    { enteredText: String -> text.value = enteredText }
