package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import javax.inject.Inject

/**
 * The template editor's state: the one it was opened with ([initialState], to tell whether
 * anything changed) and the current one. Both start as an empty template, as the editor shows
 * before a template is loaded.
 */
class TemplateStateStore @Inject constructor() {
    var initialState: TemplateState = TemplateState(templateImageUri = "")
    var currentState: TemplateState = initialState
}
