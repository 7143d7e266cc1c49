/*
 * Reducer that stores a new specification in the item detail only when it differs from the current
 * one.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail


internal class SpecificationReducer(private val specification: String) : TemplateItemDetailStateReducer {

	override fun reduce(previousState: TemplateItemDetailViewState): TemplateItemDetailViewState {
		// With no item detail the state is returned unchanged.
		val newItemDetail = previousState.itemDetail ?: return previousState

		// The comparison ignores case, so "Bio" to "bio" changes nothing.
		if (!newItemDetail.spec.equals(specification, ignoreCase = true)) {
			return previousState.copy(loading = false, itemDetail = newItemDetail.copy(spec = specification))
		}

		return previousState
	}
}
