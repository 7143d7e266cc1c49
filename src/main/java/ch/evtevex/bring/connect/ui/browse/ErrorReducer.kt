package ch.evtevex.bring.connect.ui.browse

/**
 * when do we just show an empty state instead of an error in the app?
 * */
object ErrorReducer : BringConnectBrowseReducer {

    /**
     * Errors leave the state unchanged, so the screen keeps whatever cells it showed, e.g. the
     * initial loading cell.
     */
    override fun reduce(previousState: BringConnectBrowseViewState): BringConnectBrowseViewState {

        return previousState
    }

}
