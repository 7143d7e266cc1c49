/*
 * Builds the state from a freshly opened item detail and localizes its name and section in the
 * current language.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

internal class InitReducer(
	private val localizationSystem: BringLocalizationSystem,
	private val listUuid : String?,
	private val templateItemDetail: TemplateItemDetail

) : TemplateItemDetailStateReducer {

	override fun reduce(previousState: TemplateItemDetailViewState): TemplateItemDetailViewState {
		// altSection takes precedence over sectionId through orDefaultIfBlank, and a null
		// sectionId becomes empty through orEmpty.
		val sectionName =
			localizationSystem.getLocalizedString(
				key = templateItemDetail.altSection.orDefaultIfBlank(templateItemDetail.sectionId.orEmpty()),
				lang = localizationSystem.currentLanguageCode,
			)

		// The name always comes from itemId here, even when the detail has an alternate icon,
		// unlike IconChangedReducer, which prefers that key.
		val itemName = localizationSystem.getLocalizedString(
			key = templateItemDetail.itemId,
			lang = localizationSystem.currentLanguageCode,
		)

		// The loaded detail replaces any previous one entirely and ends the loading state.
		return previousState.copy(
			loading = false,
			itemDetail = templateItemDetail,
			localizedName = itemName,
			localizedSection = sectionName,
			currentListUuid = listUuid,
		)
	}
}
