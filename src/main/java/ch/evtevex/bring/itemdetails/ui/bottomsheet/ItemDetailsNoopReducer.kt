/*
 * Leaves the view state untouched, returning the same instance it receives.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

internal object ItemDetailsNoopReducer : BringItemDetailsReducer {
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    return previousState
  }
}
