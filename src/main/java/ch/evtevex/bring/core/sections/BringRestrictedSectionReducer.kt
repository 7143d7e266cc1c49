/*
 * Filters a list's sections by theme. A non-default section is dropped only when the restriction
 * map gives it a non-empty theme list, the list has a theme, and that theme is not in the
 * section's list.
 */
package ch.evtevex.bring.core.sections

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import timber.log.Timber

class BringRestrictedSectionReducer(
	private val restrictedSections: Map<String, List<String>>,
	private val listTheme: String?,
) : BringListContentChangeReducer {

	override fun reduce(previousState: BringListContent): BringListContent {
		// With no restriction data, the same state object is returned, not a copy.
		if (restrictedSections.isEmpty()) {
			return previousState
		}
		val sections = previousState.sections.filter { section ->
			if (section.type == BringSection.Type.DEFAULT) {
				true
			} else {
				val sectionId = section.sectionId
				val themes = restrictedSections[sectionId]
				// Sections without restrictions, or lists without a theme, stay visible
				if (themes.isNotNullOrEmpty() && listTheme != null) {
					// Example: with restrictions {"x" to ["a","b"]}, a list themed "c" loses
					// section x, and a list themed "a" keeps it.
					val shouldShowSection = themes.contains(listTheme)
					Timber.d("sectionId $sectionId is in the restrictToThemes: $shouldShowSection")
					shouldShowSection
				} else {
					true
				}
			}
		}
		// Only the sections change, and filter keeps the remaining sections in their original
		// order.
		return previousState.copy(sections = sections)
	}
}
