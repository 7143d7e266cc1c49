/*
 * Result of handling an intent: either a new UI state or a failure.
 */
package ch.evtevex.bring.base.mvi

sealed class IntentResult {
    data class Success<S : UiState>(val uiState: S) : IntentResult()
    data class Error(val throwable: Throwable) : IntentResult()
}
