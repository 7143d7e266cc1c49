package ch.evtevex.bring.base.mvi

/**
 * Same reduce contract as BringMviReducer, restricted to UiState types.
 */
interface BringMviOnMvvmReducer<S : UiState> {
    /**
     * Computes a new state from the previous state.
     * @param previousState the previous state.
     * @return a new state.
     */
    fun reduce(previousState: S): S
}
