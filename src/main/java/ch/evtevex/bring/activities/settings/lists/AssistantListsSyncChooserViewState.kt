/*
 * Models the sync chooser screen as either Loading or Loaded, where Loaded carries the recycler
 * view cells to show.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

sealed class AssistantListsSyncChooserViewState {

  class Loading internal constructor() : AssistantListsSyncChooserViewState()

  class Loaded internal constructor(val cells: List<BringRecyclerViewCell<*>>) : AssistantListsSyncChooserViewState()
}
