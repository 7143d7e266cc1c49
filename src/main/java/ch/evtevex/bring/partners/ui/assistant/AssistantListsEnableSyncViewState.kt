/*
 * Two screen states: Loading, or Loaded, which carries the list cells and the value of the
 * new-lists auto-sync switch.
 */
package ch.evtevex.bring.partners.ui.assistant

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

sealed class AssistantListsEnableSyncViewState {
    object Loading : AssistantListsEnableSyncViewState()
    class Loaded(val cells: List<BringRecyclerViewCell>, val assistantNewListAutoSyncEnabled: Boolean) : AssistantListsEnableSyncViewState()
}
