/*
 * Picks how a section is drawn from the open state of its neighbours, and a missing neighbour
 * counts as open.
 */
package ch.evtevex.bring.views.recyclerview

import ch.evtevex.bring.activities.bringview.SectionRenderStyle
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder.BringSectionViewHolderRenderable

fun getRenderStyleForSection(prev: BringSectionViewHolderRenderable?, next: BringSectionViewHolderRenderable?): SectionRenderStyle {
	return when {
		// Example: an open prev and a closed next give TOP_CARD, while a closed prev and an open
		// next fall through to BOTTOM_CARD.
		prev?.isOpen != false && next?.isOpen == false -> SectionRenderStyle.TOP_CARD
		prev?.isOpen != false && next?.isOpen != false -> SectionRenderStyle.CARD
		// Reached only when prev is closed, so two closed neighbours give INLINE.
		next?.isOpen == false -> SectionRenderStyle.INLINE
		else -> SectionRenderStyle.BOTTOM_CARD
	}
}
