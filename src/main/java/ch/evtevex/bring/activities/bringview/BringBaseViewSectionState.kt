/*
 * Holds a section's open flag and render style, fixed at construction, and returns them through
 * the section view holder's renderable accessors.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder

abstract class BringBaseViewSectionState(
        private val open: Boolean,
        private val sectionRenderStyle: SectionRenderStyle) : BringSectionViewHolder.BringSectionViewHolderRenderable {

    override fun isOpen(): Boolean {
        return open
    }

    override fun getRenderStyle(): SectionRenderStyle {
        return sectionRenderStyle
    }
}
