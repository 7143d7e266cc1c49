/*
 * Toggles one section open or closed, then recomputes the render styles of that section and its
 * direct neighbours and rebuilds their cell holders. With suggestions on main enabled, the
 * recently section takes its own path, which also restyles the suggestions section below it.
 * Otherwise the recently section is put in front of the catalog sections, handled like them and
 * split off again at the end.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.getRenderStyleForSection

class BringSectionOpenCloseReducer(
	private val sectionState: BringViewSectionState,
	private val isSuggestionsOnMainEnabled: Boolean,
	private val isBetterRecentlyEnabled: Boolean
) : BringViewStateReducer {
	
	public override fun reduce(previous: BringViewState): BringViewState {
		// Only the recently section takes this path, and only with suggestions on main; when that
		// is off, recently is toggled among the catalog sections below.
		if (isSuggestionsOnMainEnabled && sectionState.isRecently) {
			return reduceRecentlySection(previous = previous, isBetterRecentlyEnabeld = isBetterRecentlyEnabled)
		}

		// Sections and cell holders must line up by index; prepending recently to both lists keeps
		// that alignment, and catalog holders must already exist because of the !!.
		val (combinedSectionsWithoutRecently, combinedMainViewHolders) =
			if (isSuggestionsOnMainEnabled) previous.sections to previous.mainViewCellHolder.catalogCellHolders!!
			else {
				listOfNotNull(previous
					.recentlySection.sectionState) + previous.sections to listOfNotNull(previous.mainViewCellHolder.recentlySectionCellHolder) + previous
					.mainViewCellHolder.catalogCellHolders!!
			}
		// The section is matched by key; neighbours are read with getOrNull, so the first and last
		// sections get null on the missing side.
		val indexInList = combinedSectionsWithoutRecently.indexOfFirst { it.key == sectionState.key }
		
		//change isOpen value and render styles
		val renderStyle = getRenderStyleForSection(combinedSectionsWithoutRecently.getOrNull(indexInList - 1), combinedSectionsWithoutRecently.getOrNull(indexInList + 1))
		val newSectionStatesRaw = combinedSectionsWithoutRecently.mapIndexed { index: Int, state: BringViewSectionState ->
			if (index == indexInList) state.copy(
				isOpen = !state.isOpen,
				renderStyle = renderStyle
			)
			else state
		}

		val aheadOfChangedIndex2 = indexInList - 2
		val aheadOfChangedIndex1 = indexInList - 1
		val afterChangedIndex = indexInList + 1
		// Example: toggling index 3 restyles index 2 from sections 1 and 3 and index 4 from
		// sections 3 and 5, using the toggled section's new open state.
		val aheadOfChangedIndex1RenderStyle = getRenderStyleForSection(
			newSectionStatesRaw.getOrNull(aheadOfChangedIndex2),
			newSectionStatesRaw.getOrNull(indexInList)
		)
		val afterChangedRenderStyle = getRenderStyleForSection(
			newSectionStatesRaw.getOrNull(indexInList),
			newSectionStatesRaw.getOrNull(indexInList + 2)
		)

		val newSections = newSectionStatesRaw.mapIndexed { index, sec ->
			when (index) {
				aheadOfChangedIndex1 -> sec.copy(renderStyle = aheadOfChangedIndex1RenderStyle)
				afterChangedIndex -> sec.copy(renderStyle = afterChangedRenderStyle)
				else -> sec
			}
		}

		// Only the toggled section and its two neighbours get new holders; for index 0 the range
		// -1..1 matches only 0 and 1.
		val changedSectionsRange = indexInList - 1..indexInList + 1
		val newMainViewCellHolders: List<SectionCellHolder> = combinedMainViewHolders.mapIndexed { index, value ->
			if (index in changedSectionsRange) {
				getCatalogSectionHolder(newSections[index], previous.columnCount)
			} else value
		}
		// the search field loses focus and the 13th property is reset to null together with the new cells
		if (isSuggestionsOnMainEnabled) {
			return previous.copy(
				previous.component1(), previous.component2(), previous.component3(), previous.component4(),
				previous.component5(), newSections, previous.component7(), false,
				previous.component9(), previous.component10(), previous.component11(), previous.component12(),
				null,
				mainViewCellHolder = previous.mainViewCellHolder.copy(catalogCellHolders = newMainViewCellHolders)
			)
		} else {
			// Index 0 is the recently section prepended above, so the first entry of each list is
			// split back out and the rest become the catalog lists.
			val recentlySectionState = newSections.first()
			val recentlySectionCellHolder = newMainViewCellHolders.first()
			val newMainViewCellHolder = previous.mainViewCellHolder.copy(
				recentlySectionCellHolder = recentlySectionCellHolder,
				catalogCellHolders = newMainViewCellHolders.subList(1, newMainViewCellHolders.size),
			)
			return previous.copy(
				previous.component1(), previous.component2(), previous.component3(), previous.component4(),
				previous.recentlySection.copy(sectionState = recentlySectionState),
				newSections.subList(1, newSections.size),
				previous.component7(), false,
				previous.component9(), previous.component10(), previous.component11(), previous.component12(),
				null,
				mainViewCellHolder = newMainViewCellHolder
			)
		}
	}
	
	private fun reduceRecentlySection(previous: BringViewState, isBetterRecentlyEnabeld: Boolean): BringViewState {
		
		val isPreviouslyOpen = previous.recentlySection.sectionState.isOpen
		val newSectionState = previous.recentlySection.sectionState.copy(isOpen = !isPreviouslyOpen)
		val oldState = previous.recentlySection
		// Closing keeps the existing recently data, while opening starts fresh with no loading
		// flags, no loaded suggestion ids and -1 as the last loaded index.
		val newRecentlySection = if (isPreviouslyOpen) {
			oldState.copy(sectionState = newSectionState)
		} else {
			BringViewRecentlySectionState(
				sectionState = newSectionState,
				isBetterRecently = isBetterRecentlyEnabeld,
				isLoadingSuggestionsUmpteenth = false,
				isLoadingRecentlyUmpteenth = false,
				indexOfLastLoadedUmpteenthSuggestions = -1,
				loadedUmpteenthSuggestionIds = setOf()
			)
		}

		val recentlySectionCellHolder = getRecentlySectionCellHolder(newRecentlySection, previous.columnCount)
		val oldSuggestionsSectionState = previous.suggestionsSectionState
		// The suggestions section is restyled with recently as its predecessor and no successor;
		// if it is null it stays null, and its holder is built from null.
		val newSuggestionsSectionState = if (oldSuggestionsSectionState != null) {
			oldSuggestionsSectionState.copy(
				renderStyle = getRenderStyleForSection(
					newSectionState,
					null
				)
			)
		} else {
			null
		}
		val suggestionsCellHolder = getSuggestionsCellHolder(newSuggestionsSectionState)
		// the search field loses focus and the 13th property is reset to null together with the new cells
		return previous.copy(
			previous.component1(), previous.component2(), previous.component3(), previous.component4(),
			newRecentlySection, previous.component6(), previous.component7(), false,
			previous.component9(), previous.component10(), newSuggestionsSectionState, previous.component12(),
			null,
			mainViewCellHolder = previous.mainViewCellHolder.copy(
				recentlySectionCellHolder = recentlySectionCellHolder,
				suggestionsCellHolder = suggestionsCellHolder
			)
		)
	}
}
