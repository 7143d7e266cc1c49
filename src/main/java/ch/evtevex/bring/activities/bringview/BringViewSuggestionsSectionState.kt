/*
 * Holds the render state of the pantry suggestions section. It keeps the wrapped
 * BringSuggestionsSection private and exposes only its key and name, alongside the predictions,
 * the open flag and the render style.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.suggestions.common.model.BringSuggestionsSection
import ch.evtevex.bring.suggestions.ui.BringPantryPredictions

data class BringViewSuggestionsSectionState(
        private val section: BringSuggestionsSection,
        val predictions: BringPantryPredictions,
        override val isOpen: Boolean,
        override val renderStyle: SectionRenderStyle
) : BringBaseSectionViewHolder.BringSectionViewHolderRenderable {

    /**
     * Key and name are read from the section once, at construction. isRecentlySection is always
     * false for this section.
     */
    override val key = section.key
    override val name = section.name
    override val isRecentlySection = false
}
