/*
 * Marks one section as open or closed and recomputes render styles for it and its direct
 * neighbours. Sections are addressed by position in the map's iteration order through
 * getSectionOrNull. Map.plus with an existing key replaces the value without moving it, so
 * positions stay stable across the three updates. Neighbour styles are computed from the state
 * that already holds the replaced section, and the final state goes through
 * generateCellsForViewState.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.views.recyclerview.getRenderStyleForSection
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel

class SectionOpenCloseReducer(
    val section: TemplateSectionViewModel,
    val isOpenNow: Boolean
) : BringMviReducer<SelectItemViewState>
{
    override fun reduce(previousState: SelectItemViewState): SelectItemViewState
    {
        var currentState = previousState

        // Gives -1 when the key is absent. In that case the previous-section step is skipped, but
        // section 0 is still restyled from a null previous section and the section at position 1.
        val currentIndex = (0 until previousState.sections.size)
            .firstOrNull { getSectionOrNull(previousState, it)?.key == section.key }
            ?: -1

        // The toggled section's style is derived from its neighbours at currentIndex - 1 and
        // currentIndex + 1, with null standing for a missing neighbour at either end.
        val newReducedSectionRenderStyle = getRenderStyleForSection(
            section = getSectionOrNull(previousState, currentIndex - 1),
            nextSection = getSectionOrNull(previousState, currentIndex + 1)
        )

        // If the key is not in the map, the sections are left unchanged.
        currentState = currentState.copy(
            sections = previousState.sections[section.key]
                ?.copy(renderStyle = newReducedSectionRenderStyle, isOpen = isOpenNow)
                ?.let { sectionsWithCurrentSectionAdjusted ->
                    currentState.sections.plus(sectionsWithCurrentSectionAdjusted.key to sectionsWithCurrentSectionAdjusted)
                }
                ?: currentState.sections
        )

        val previousSectionIndex = currentIndex - 1
        if (previousSectionIndex >= 0)
        {
            val newPreviousSectionRenderStyle = getRenderStyleForSection(
                section = getSectionOrNull(currentState, currentIndex - 2),
                nextSection = getSectionOrNull(currentState, currentIndex)
            )

            currentState = currentState.copy(
                sections = currentState.sections.plus(
                    currentState.sections.values
                        .toList()[previousSectionIndex]
                        .copy(renderStyle = newPreviousSectionRenderStyle)
                        .let { sectionsWithCurrentSectionAdjusted ->
                            sectionsWithCurrentSectionAdjusted.key to sectionsWithCurrentSectionAdjusted
                        }
                )
            )
        }

        val followingSectionIndex = currentIndex + 1
        if (followingSectionIndex < currentState.sections.size)
        {
            val newFollowingSectionRenderStyle = getRenderStyleForSection(
                section = getSectionOrNull(currentState, currentIndex),
                nextSection = getSectionOrNull(currentState, currentIndex + 2)
            )

            currentState = currentState.copy(
                sections = currentState.sections.plus(
                    currentState.sections.values
                        .toList()[followingSectionIndex]
                        .copy(renderStyle = newFollowingSectionRenderStyle)
                        .let { sectionsWithCurrentSectionAdjusted ->
                            sectionsWithCurrentSectionAdjusted.key to sectionsWithCurrentSectionAdjusted
                        }
                )
            )
        }

        return generateCellsForViewState(currentState)
    }

    companion object
    {
        // Returns the section at the given position in iteration order, or null when out of range;
        // the values are copied into a list on every call.
        fun getSectionOrNull(viewState: SelectItemViewState, index: Int): TemplateSectionViewModel?
        {
            return if (index >= 0 && index < viewState.sections.size)
            {
                viewState.sections.values.toList()[index]
            }
            else
            {
                null
            }
        }
    }
}
