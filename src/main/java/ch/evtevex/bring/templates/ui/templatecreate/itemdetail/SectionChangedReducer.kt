/*
 * Reducer that swaps the item's alternate section for a new key and recomputes the localized
 * section label in the current language.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

internal class SectionChangedReducer(private val localizationSystem: BringLocalizationSystem, private val altSectionKey: String?) :
	TemplateItemDetailStateReducer {

	override fun reduce(previousState: TemplateItemDetailViewState): TemplateItemDetailViewState {
		// If the state has no item detail, it stays null.
		val newItemDetail = previousState.itemDetail?.copy(altSection = altSectionKey)
		// A null or blank alternate section falls back to sectionId, then to an empty string; for
		// example, altSection null and sectionId "Fruits" looks up "Fruits".
		val validKey = newItemDetail?.altSection.orDefaultIfBlank(newItemDetail?.sectionId.orEmpty())
		val localizedSection = localizationSystem.getLocalizedString(validKey, localizationSystem.currentLanguageCode)
		return previousState.copy(itemDetail = newItemDetail, localizedSection = localizedSection)
	}
}
