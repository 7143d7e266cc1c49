/*
 * Leaves the state unchanged, returning the same instance it receives.
 */
package ch.evtevex.bring.share.invitations.ui

internal data object NoOpReducer : BringShareListReducer {

    override fun reduce(previousState: BringShareListViewState): BringShareListViewState {
        return previousState
    }
}
