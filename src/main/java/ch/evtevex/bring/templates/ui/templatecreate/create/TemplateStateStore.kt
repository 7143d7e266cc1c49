package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState

/**
 * Both properties are lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
internal class TemplateStateStore {
    lateinit var initialState: TemplateState
    lateinit var currentState: TemplateState
}
