package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Cell representing a title used to create a section "divider" within the recycler view
 */
class SectionDescriptorCell(val data: SectionDescriptor) : BringRecyclerViewCell {

    override val viewType: Int = 1

    /**
     * Matched by title; only description counts as content, so a changed text color alone goes
     * unnoticed.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is SectionDescriptorCell && data.title == other.data.title

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is SectionDescriptorCell && data.description == other.data.description
}
