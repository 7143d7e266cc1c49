/*
 * Sets the main-section list of the template being created to the given item view models,
 * rebuilding each nested state level with copy.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

class AddMainIngredientReducer(val templateItemViewModels: List<TemplateItemViewModel>) :
    CreateTemplateStateReducer {
    override fun reduce(previousState: BringTemplateCreateViewState): BringTemplateCreateViewState {
        // The given list replaces any existing mandatory items rather than extending them, and
        // every other field keeps its previous value.
        return previousState.copy(
            templateState = previousState.templateState.copy(
                itemsViewModel = previousState.templateState.itemsViewModel.copy(
                    mandatory = templateItemViewModels
                )
            )
        )
    }

}
