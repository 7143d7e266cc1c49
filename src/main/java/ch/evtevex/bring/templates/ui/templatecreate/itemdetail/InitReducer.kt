package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

internal class InitReducer(
	private val localizationSystem: BringLocalizationSystem,
	private val listUuid : String?,
	private val templateItemDetail: TemplateItemDetail

) : BringMviReducer {

	override fun reduce(previousState: Any): Any {
		previousState as TemplateItemDetailViewState
		// The alternate section takes precedence; otherwise the section id is used, with a null id
		// becoming an empty key.
		val sectionName =
			localizationSystem.getLocalizedString(
				key = templateItemDetail.altSection.orDefaultIfBlank(templateItemDetail.sectionId.orEmpty()),
				languageCode = localizationSystem.currentLanguageCode,
			)

		// The name always comes from the item id here; an alternate icon is not consulted.
		val itemName = localizationSystem.getLocalizedString(
			key = templateItemDetail.itemId,
			languageCode = localizationSystem.currentLanguageCode,
		)

		// The loaded detail replaces any previous one entirely.
		return previousState.copy(
			itemDetail = templateItemDetail,
			itemName = itemName,
			sectionName = sectionName,
			listUuid = listUuid,
		)
	}
}
