/*
 * Pairs a BringSection with its item states, recently flag, optional section lead, open flag and
 * render style for a section view holder. Key, name and the recently test are all derived from the
 * section.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ad.sectionlead.model.SectionLead
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.homeview.common.BringViewItemState

data class BringViewSectionState(
    val section: BringSection,
    val viewItems: List<BringViewItemState>,
    val isRecently: Boolean,
    val sectionLead: SectionLead?,
    override var isOpen: Boolean,
    override val renderStyle: SectionRenderStyle
) : BringSectionViewHolderRenderable {

    override val key = this.section.sectionId

    override val name = this.section.name

    /**
     * True only when the key equals the same literal that
     * BringViewStateHolder.createRecentlySectionViewState passes when it builds the recently
     * section.
     */
    override val isRecentlySection: Boolean = key == "Zuletzt verwendet"
}
