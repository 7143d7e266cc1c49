/*
 * View states for a default-list screen: loaded cells, or a change in progress.
 */
package ch.evtevex.bring.settings.ui.lists

sealed class ChangeDefaultListViewState {
    class Loaded(val cells: List<DefaultListCell>) : ChangeDefaultListViewState()
    object ChangeingDefaultList : ChangeDefaultListViewState()
}
