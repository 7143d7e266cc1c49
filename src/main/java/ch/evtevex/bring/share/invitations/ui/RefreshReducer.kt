/*
 * Marks the state as refreshing and keeps every other field as is.
 */
package ch.evtevex.bring.share.invitations.ui

internal object RefreshReducer : BringShareListReducer {
    override fun reduce(previousState: BringShareListViewState): BringShareListViewState {
        return previousState.copy(isRefreshing = true)
    }
}
