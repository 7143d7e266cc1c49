/*
 * Screen states for changing the default list: a change in progress, or loaded with cells.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

sealed class ChangeDefaultListViewState {
    class ChangeingDefaultList : ChangeDefaultListViewState()
    class Loaded(val cells: List<BringRecyclerViewCell>) : ChangeDefaultListViewState()
}
