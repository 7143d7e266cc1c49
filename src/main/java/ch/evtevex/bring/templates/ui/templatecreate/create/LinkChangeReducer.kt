/*
 * Sets the template link in the editor state. An unchanged link returns the previous state
 * instance itself; otherwise only templateLink differs in the copy.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

class LinkChangeReducer(private val link: String) : CreateTemplateStateReducer {
    override fun reduce(previousState: BringTemplateCreateViewState): BringTemplateCreateViewState {
        if (previousState.templateState.templateLink == link) {
            return previousState
        }

        val newTemplateState = previousState.templateState.copy(
            templateLink = link
        )

        return previousState.copy(
            templateState = newTemplateState
        )
    }
}
