/*
 * Holds the data for one template section: its render style, key, name, open state and its items
 * keyed by string.
 */
package ch.evtevex.bring.templates.ui.common

import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle

data class TemplateSectionViewModel(
        override val renderStyle: SectionRenderStyle,
        override val key: String,
        override val name: String?,
        override val isOpen: Boolean,
        val items: Map<String, TemplateItemViewModel>) : BringSectionViewHolderRenderable {

    /**
     * One more than the number of items, but never below 2: an empty map gives 2 and three items
     * give 4.
     */
    private val itemCount: Int = Math.max(items.size + 1, 2)

    /**
     * Fixed to false for every template section.
     */
    override val isRecentlySection: Boolean = false
}
