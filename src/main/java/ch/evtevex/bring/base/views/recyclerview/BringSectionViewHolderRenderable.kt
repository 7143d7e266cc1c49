package ch.evtevex.bring.base.views.recyclerview

interface BringSectionViewHolderRenderable {

	/**
	 * Identifies the section for row matching and for deciding whether to animate.
	 */
	val key: String

	val name: String?

	val renderStyle: SectionRenderStyle

	/**
	 * Returns nothing; its result is not used when rendering.
	 */
	fun isRecentlySection()

	val isOpen: Boolean
}
