/*
 * Writes the history result into the general view model and ends its loading state.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.core.model.BringUser

internal class GeneralInformationReducer
constructor(private val error: Boolean,
			private val purchase: Boolean,
			private val userByPublicUuid: BringUser,
			private val humanReadableModificationDate: String)
	: TemplateItemDetailStateReducer {

	// The no-argument form is the error state: error true, not purchased, a default user and a
	// blank date. The interactor and the failure mapper use it.
	constructor() : this(true, false, BringUser(), "")

	override fun reduce(previousState: TemplateItemDetailViewState): TemplateItemDetailViewState {
		// Only itemDetailGeneralViewModel is replaced, so the item, names and list uuid stay as
		// they were.
		return previousState.copy(itemDetailGeneralViewModel = ItemDetailGeneralViewModel(
			loading = false,
			error = error,
			putOnList = purchase,
			modifyingUser = userByPublicUuid,
			lastModificationHumanReadable = humanReadableModificationDate))
	}
}
