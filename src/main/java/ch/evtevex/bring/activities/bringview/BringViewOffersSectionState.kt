/*
 * Adapts an offers section into the renderable form the section view holders use. It copies key
 * and name from the section and always reports that it is not the recently section.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.offers.model.BringOffersSection

internal data class BringViewOffersSectionState(
    val section: BringOffersSection,
    val showFeedback: Boolean,
    override val isOpen: Boolean,
    override val renderStyle: SectionRenderStyle
) : BringBaseSectionViewHolder.BringSectionViewHolderRenderable {

    override val isRecentlySection: Boolean = false
    /**
     * Key and name are read from the section once, when this state is built.
     */
    override val key: String = section.key
    override val name: String = section.name
}
