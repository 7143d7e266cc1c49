package ch.evtevex.bring.itemdetails.ui.assignicon

/**
 * Puts the selected icon key and name back to the state's defaults and turns scrolling off,
 * leaving cell selection flags as they were.
 */
object ResetIconReducer : BringAssignIconReducer {
  override fun reduce(previousState: BringAssignIconViewState): BringAssignIconViewState {
    return previousState.copy(
        selectedIconKey = previousState.defaultIconKey,
        selectedName = previousState.defaultName,
        shouldScroll = false,
    )
  }
}
