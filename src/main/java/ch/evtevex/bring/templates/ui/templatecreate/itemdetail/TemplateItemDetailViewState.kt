/*
 * Immutable screen state for the template item detail that reducers copy and return; the defaults
 * describe a loading state with no item yet.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.core.model.BringUser

data class TemplateItemDetailViewState(
	val loading: Boolean = true,
	val itemDetail: TemplateItemDetail? = null,
	val localizedName: String? = null,
	val localizedSection: String? = null,
	val itemDetailGeneralViewModel: ItemDetailGeneralViewModel = ItemDetailGeneralViewModel(loading = true, error = false, putOnList = false, modifyingUser = BringUser(), lastModificationHumanReadable = ""),
	val currentListUuid: String? = null,
)
