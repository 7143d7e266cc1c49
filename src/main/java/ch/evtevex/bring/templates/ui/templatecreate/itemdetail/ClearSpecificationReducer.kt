/*
 * Sets the item's specification to an empty string; when no item detail is loaded, the detail
 * stays null.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail


internal object ClearSpecificationReducer : TemplateItemDetailStateReducer {
	override fun reduce(previousState: TemplateItemDetailViewState): TemplateItemDetailViewState {
		return previousState.copy(itemDetail = previousState.itemDetail?.copy(spec = ""))
	}

}
