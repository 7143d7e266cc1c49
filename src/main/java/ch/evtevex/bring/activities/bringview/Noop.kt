/*
 * Reducer that returns the state it receives, unchanged, for events needing no update.
 */
package ch.evtevex.bring.activities.bringview

object Noop : BringViewStateReducer {
    override fun reduce(previousState: BringViewState): BringViewState {
        return previousState
    }
}
