/*
 * A reducer that hands back the state it receives, so applying it changes nothing.
 */
package ch.evtevex.bring.search.front.ui

object BringItemSearchReducerNoop : BringItemSearchReducer {
    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        return previousState
    }
}
