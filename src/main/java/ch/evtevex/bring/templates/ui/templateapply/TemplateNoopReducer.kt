/*
 * Reducer that returns the very same state instance, leaving the view unchanged.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object TemplateNoopReducer : TemplateApplyViewReducer {
    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        return previousState
    }
}
