/*
 * Replaces the template name in the editor state. An identical name returns the very same state
 * instance, so reference comparisons see no change; otherwise every other field is copied as is.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

class NameChangeReducer(private val name: String) : CreateTemplateStateReducer {
    override fun reduce(previousState: BringTemplateCreateViewState): BringTemplateCreateViewState {
        return if (previousState.templateState.templateName == name) {
            previousState
        } else {
            val newTemplateState = previousState.templateState.copy(
                templateName = name
            )
            previousState.copy(
                templateState = newTemplateState
            )
        }
    }
}
