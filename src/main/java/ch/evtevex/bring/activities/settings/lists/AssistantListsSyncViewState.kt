/*
 * Models the assistant lists sync screen as Loading or Loaded. Only Loaded carries cells, which
 * may be of any item type.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

sealed class AssistantListsSyncViewState {

  class Loading internal constructor() : AssistantListsSyncViewState()

  class Loaded internal constructor(val cells: List<BringRecyclerViewCell<*>>) : AssistantListsSyncViewState()
}
