/*
 * Reducer that refreshes the displayed name of one item after a model change. It scans every
 * section, renames each view item whose key matches using the model's item name, and records which
 * section held it. It then rebuilds only that section's catalog cell holder with the given column
 * count and keeps the other holders unchanged.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.lib.model.BringModel

class BringItemReducer(
        private val itemKey: String,
        private val bringModel: BringModel,
        private val columnCount: Int) : BringViewStateReducer {

    override fun reduce(previousState: BringViewState): BringViewState {

        // Stays -1 when no section holds the key, so no holder index matches and every holder is
        // kept. If several sections hold the key, only the last one's holder is rebuilt.
        var updatedSectionIndex = -1

        val updatedSections: List<BringViewSectionState> = previousState.sections
                .mapIndexed { sectionIndex: Int, section: BringViewSectionState ->
                    val containsItem = section.viewItems.any { it.key == itemKey }

                    when {
                        containsItem -> {
                            updatedSectionIndex = sectionIndex
                            section.copy(viewItems = section.viewItems.map { item ->
                                if (item.key == itemKey) {
                                    // An item key missing from the model's items gets an empty
                                    // name.
                                    item.copy(itemName = bringModel.allItems[itemKey]?.name ?: "")
                                } else {
                                    item
                                }
                            })
                        }
                        else -> section
                    }
                }

        // Only the catalog holder of the section containing the item is rebuilt
        return previousState.copy(
                sections = updatedSections,
                mainViewCellHolder = previousState.mainViewCellHolder.copy(
                        catalogCellHolders = previousState.mainViewCellHolder.catalogCellHolders?.mapIndexed { index, sectionCellHolder ->
                            if (updatedSectionIndex == index) {
                                // Holder positions are taken to match section positions, so the
                                // holder at the item's section index is rebuilt from that updated
                                // section.
                                getCatalogSectionHolder(updatedSections[updatedSectionIndex], columnCount = columnCount)
                            } else {
                                sectionCellHolder
                            }
                        }))
    }
}
