/*
 * State helpers that the reducers of this package chain in a fixed order. First,
 * computeUpdatedSectionsForChangesInItems moves changed items into their target sections and
 * rebuilds the item position map. Next, getUpdatedSelectedItems orders the selection by that map.
 * Last, generateCellsForViewState turns the final state into recycler view cells. Sections are
 * replaced through updateItemsInSection, which returns new maps rather than changing the old ones.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.extensions.toIndexMap
import java.util.SortedMap

/**
 * recalculates updatedSections and the item sort map as a function of @param selectedItemChanged
 * if there are no changes regarding "add", "rename", "remove" sections, or item sorting, this returns equal objects
 */
internal fun computeUpdatedSectionsForChangesInItems(oldState: SelectItemViewState, selectedItemChanged: List<TemplateItemViewModel>) : SelectItemChangeResult {
	val ticToc = BringTicToc(System.currentTimeMillis(), null, "computeUpdatedSectionsForChangesInItems")

	var updatedSections = oldState.sections
	var hasSortChanged = false
	selectedItemChanged.forEach { itemViewModel ->
		val currentSection = oldState.sections.values.find { section -> itemViewModel.key in section.items }
		val currentSectionKey = currentSection?.key
		val targetSectionKey = itemViewModel.altSection.orDefaultIfBlank(itemViewModel.sectionKey.orEmpty())
		// The comparison is case-insensitive. An item found in no section has a null key here, so
		// it counts as moved.
		val hasItemChangedSection = !currentSectionKey.equals(targetSectionKey, ignoreCase = true)

		if (currentSection != null && hasItemChangedSection && currentSectionKey.isNotNullOrBlank()) {
			// remove the item from the section it was in before
			val targetSection = updatedSections[currentSectionKey]
			val oldItems = targetSection?.items ?: emptyMap()

			val newItems = oldItems - itemViewModel.key

			updatedSections = updateItemsInSection(
				currentSectionKey,
				updatedSections,
				newItems
			)
		}

		// If no section has the target key, the sections stay as they were. An item already in the
		// map keeps its place there, so it keeps its position in the section.
		updatedSections = updateItemsInSection(
			targetSectionKey,
			updatedSections,
			updatedSections[targetSectionKey]?.items.orEmpty()
					.plus(itemViewModel.key to itemViewModel)
					// sort items in section, this is important for map comparison
					.let { items ->
						if (currentSection == null || hasItemChangedSection) {
							hasSortChanged = true
							// A new or moved item re-sorts the whole target section by name. For
							// example, adding "Apple" to a section holding "Milk" puts it first.
							items.values.sortedBy(TemplateItemViewModel::name).map { it.key to it }.toMap()
						} else {
							items
						}
					}
		)
	}
	val newItemSortMap =
			if (hasSortChanged) {
				// Keys are flattened in section order into a position map, and every section is
				// stored again as a sorted map ordered by it.
				updatedSections.values.flatMap { section -> section.items.map { itemViewModel -> itemViewModel.key} }.toIndexMap()
						.also { sortmap ->
							updatedSections.values.forEach { section ->
								updatedSections = updateItemsInSection(
									section.key,
									updatedSections,
									section.items.toSortedMap(SelectItemViewState.TemplateItemSortComparator(sortmap))
								)
							}
						}
			} else {
				// Only in-place replacements happened, so the old positions still hold.
				oldState.itemSortMap
			}

	ticToc.toc()
	return SelectItemChangeResult(updatedSections, newItemSortMap)
}

/**
 * Builds the cell list anew on each call and returns a copy of the state holding it.
 */
internal fun generateCellsForViewState(state: SelectItemViewState) : SelectItemViewState {
	val viewStateCells: MutableList<BringRecyclerViewCell> = mutableListOf()

	with(state) {
		if (isSearching) {
			filteredItems.forEachIndexed { index, entry ->
				viewStateCells.add(SelectTemplateItemCell(
					itemState = entry,
					columnIndex = calculateIndexForGridRecycleView(index, filteredItems.size, columnCount),
					isSearching = true,
					isInSelectedSection = false
				))
			}
		}
		else {
			if (selectedBringItems.isEmpty()) {
				viewStateCells += SelectTemplateNothingSelectedCell()
			}
			else {
				// columnCount must be non-zero, because the modulo would throw. With 3 columns,
				// items 0 to 4 land in columns 0, 1, 2, 0, 1.
				selectedBringItems.values
						.forEachIndexed { index, entry ->
							viewStateCells.add(SelectTemplateItemCell(
								itemState = entry,
								columnIndex = index % columnCount,
								isSearching = false,
								isInSelectedSection = true
							))
						}
			}

			sections.values.forEach { section ->
				viewStateCells.add(SelectTemplateItemSectionCell(section))
				// A closed section shows only its header. An open section with no items adds an
				// empty-section cell before its footer.
				if (section.isOpen) {
					if (section.items.isEmpty()) {
						viewStateCells.add(SelectTemplateItemEmptySectionCell(section))
					}
					viewStateCells += section.items.values.mapIndexed { index, templateItemViewModel ->
						SelectTemplateItemCell(
							itemState = templateItemViewModel,
							columnIndex = index % columnCount,
							isSearching = false,
							isInSelectedSection = false
						)
					}
					viewStateCells.add(SelectTemplateItemSectionFooterCell(section))
				}
			}
		}
	}
	return state.copy(
		cells = viewStateCells
	)
}

internal fun getUpdatedSelectedItems(oldState: SelectItemViewState, oldItems: List<TemplateItemViewModel>, selected: Boolean, itemSortMap: Map<String, Int>): SortedMap<String, TemplateItemViewModel> {
	// Adds or removes each item by key, then sorts by the positions in itemSortMap. Keys missing
	// from that map compare as null, which compareBy puts first.
	return oldItems.fold(initial = oldState.selectedBringItems) { accumulator, it ->
		if (selected) {
			accumulator.plus(it.key to it)
		}
		else {
			accumulator - it.key
		}

	}.toSortedMap(compareBy(itemSortMap::get))
}

/**
 * Replaces the items of the section with the given key, if that section exists.
 */
fun updateItemsInSection(oldSectionKey: String?, sections: Map<String, TemplateSectionViewModel>, items: Map<String, TemplateItemViewModel>): Map<String, TemplateSectionViewModel> {
	// A null or unknown key returns the same map. An existing key keeps its place in the map, and
	// the other section fields are copied.
	return sections[oldSectionKey]?.let { oldSection ->
		sections + Pair(
				first = oldSection.key,
				second = TemplateSectionViewModel(
					renderStyle = oldSection.renderStyle,
					key = oldSection.key,
					name = oldSection.name,
					isOpen = oldSection.isOpen,
					items = items
				)
		)
	} ?: sections
}
