/*
 * Sets the template description when it differs from the current one.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

class DescriptionChangeReducer(private val description: String) : CreateTemplateStateReducer {

    override fun reduce(previousState: BringTemplateCreateViewState): BringTemplateCreateViewState {
        return if (previousState.templateState.templateDescription != description) {
            previousState.copy(
                templateState = previousState.templateState.copy(
                    templateDescription = description
                )
            )
        } else {
            // An unchanged description returns the previous instance itself.
            previousState
        }
    }
}
