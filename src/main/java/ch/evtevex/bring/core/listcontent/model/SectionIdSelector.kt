/*
 * Maps a section to its sectionId, for use as a selector.
 */
package ch.evtevex.bring.core.listcontent.model

class SectionIdSelector : (BringSection) -> String {
	override fun invoke(item: BringSection): String = item.sectionId
}
