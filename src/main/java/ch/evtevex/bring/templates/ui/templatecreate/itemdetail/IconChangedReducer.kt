package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

internal class IconChangedReducer(private val localizationSystem: BringLocalizationSystem, private val altIconKey: String?) : TemplateItemDetailStateReducer {

	override fun reduce(previousState: TemplateItemDetailViewState): TemplateItemDetailViewState {
		// If no detail is loaded, detail and name both become null.
		val detail = previousState.itemDetail?.copy(altIcon = altIconKey)
		// A null or blank alternate icon uses the localized item id as the name, like
		// the initial load.
		val itemName = if (detail?.altIcon.isNotNullOrBlank()) localizationSystem.getLocalizedString(detail?.altIcon!!, localizationSystem.currentLanguageCode) else detail?.itemId?.let { localizationSystem.getLocalizedString(it, localizationSystem.currentLanguageCode) }

		return previousState.copy(itemDetail = detail, localizedName = itemName)
	}

}
