/*
 * Replaces only the template state in the create-template view state through a data-class copy.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState

internal fun updateTemplateStateInViewSate(state: BringTemplateCreateViewState, templateState: TemplateState): BringTemplateCreateViewState {
    return state.copy(templateState = templateState)
}
