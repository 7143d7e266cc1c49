package ch.evtevex.bring.base.views.recyclerview

interface BringSectionViewHolderRenderable {

	/**
	 * Identifies the section for row matching and for deciding whether to animate.
	 */
	val key: String

	val name: String?

	val renderStyle: SectionRenderStyle

	/**
	 * The recently used section gets a larger gap above its card.
	 */
	val isRecentlySection: Boolean

	val isOpen: Boolean
}
