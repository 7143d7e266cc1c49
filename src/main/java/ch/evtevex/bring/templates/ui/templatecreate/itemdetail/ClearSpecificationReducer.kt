package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object ClearSpecificationReducer : BringMviReducer {
	override fun reduce(previousState: Any): Any {
		previousState as TemplateItemDetailViewState
		// With no item detail loaded yet, the detail stays null.
		return previousState.copy(itemDetail = previousState.itemDetail?.copy(specification = ""))
	}

}
