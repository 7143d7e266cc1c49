package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringUser

internal class GeneralInformationReducer
constructor(private val error: Boolean,
			private val purchase: Boolean,
			private val userByPublicUuid: BringUser,
			private val humanReadableModificationDate: String)
	: BringMviReducer {

	// Error variant: purchase false, an empty user and an empty date.
	constructor() : this(true, false, BringUser(), "")

	override fun reduce(previousState: Any): Any {
		previousState as TemplateItemDetailViewState
		// Loading is cleared in both the success and the error case.
		return previousState.copy(generalInformation = ItemDetailGeneralViewModel(
			loading = false,
			error = error,
			purchase = purchase,
			user = userByPublicUuid,
			modifiedSince = humanReadableModificationDate))
	}
}
