/*
 * Wraps a list section as a renderable section for the assign-icon screen. It turns the section's
 * sorted items into view items and can drop those flagged isUserItem. Key and name default to the
 * section's own values, and the section starts closed.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection

class BringAssignItemViewSection(
    section: BringSection,
    excludeUserItems: Boolean,
    key: String = section.sectionId,
    name: String? = section.name,
    isOpen: Boolean = false,
    renderStyle: SectionRenderStyle
) : BringSectionViewHolderRenderable {
    override val isRecentlySection: Boolean = false
    override val key: String
    override val name: String?
    override var isOpen: Boolean
    override var renderStyle: SectionRenderStyle
    internal val items: List<BringAssignItemViewItem>

    init {
        this.key = key
        this.name = name
        this.isOpen = isOpen
        this.renderStyle = renderStyle
        // Keeps the itemsSorted order. For example, three items of which one is a user item give
        // two view items when excluding, or three otherwise.
        this.items = section.itemsSorted
                .filterNot { item -> excludeFromSection(excludeUserItems, item) }
                .map { item -> BringAssignItemViewItem(item) }
    }

    private fun excludeFromSection(excludeUserItems: Boolean, item: BringItem): Boolean {
        return excludeUserItems && item.isUserItem
    }
}
