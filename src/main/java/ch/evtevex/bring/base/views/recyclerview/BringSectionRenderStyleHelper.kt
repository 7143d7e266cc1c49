/*
 * Chooses a section's style from its own and the next section's open state: an open or null
 * section before a closed one gives TOP_CARD, two closed sections give INLINE, and two open ones
 * give CARD.
 */
package ch.evtevex.bring.base.views.recyclerview

fun getRenderStyleForSection(section: BringSectionViewHolderRenderable?, nextSection: BringSectionViewHolderRenderable?): SectionRenderStyle {

	if ((section == null || section.isOpen) && nextSection != null && !nextSection.isOpen) {
		return SectionRenderStyle.TOP_CARD
	} else if ((section != null && !section.isOpen) || (nextSection != null && !nextSection.isOpen)) {
		return if (nextSection != null && !nextSection.isOpen) {
			SectionRenderStyle.INLINE
		} else {
			SectionRenderStyle.BOTTOM_CARD
		}
	}

	return SectionRenderStyle.CARD
}
