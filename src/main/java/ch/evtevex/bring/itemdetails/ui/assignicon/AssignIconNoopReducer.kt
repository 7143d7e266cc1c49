package ch.evtevex.bring.itemdetails.ui.assignicon

/** Leaves the state as it is (also marks a failed initial load, see AssignIconResultConsumer). */
object AssignIconNoopReducer : BringAssignIconReducer {
    override fun reduce(previousState: BringAssignIconViewState): BringAssignIconViewState = previousState
}
