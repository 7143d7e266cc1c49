/*
 * Declares how user intents become a flow of reducers over UI state.
 */
package ch.evtevex.bring.base.mvi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface IntentConnector<I : UserIntent, S : UiState> {
    /**
     * This default overload ignores scope and dispatcher and delegates to the Flow overload, which
     * implementers must supply.
     */
    fun buildIntentStream(
            intentFlow: MutableSharedFlow<I>,
            scope: CoroutineScope,
            dispatcher: CoroutineDispatcher,
    ): Flow<BringMviOnMvvmReducer<S>> {
        return buildIntentStream(intents = intentFlow)
    }

    fun buildIntentStream(
            intents: Flow<I>,
    ): Flow<BringMviOnMvvmReducer<S>>
}
