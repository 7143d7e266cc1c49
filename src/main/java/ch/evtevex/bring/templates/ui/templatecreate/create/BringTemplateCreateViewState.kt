/*
 * Immutable state of the template-create screen, plus the error kinds a template save can report.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState

data class BringTemplateCreateViewState(
    val templateState: TemplateState,
    val listModeEnabled: Boolean,
    val columnCountInTilesMode: Int) {

    /**
     * List mode forces one column; tiles mode uses columnCountInTilesMode, for example 3.
     */
    val columnCount: Int = if (listModeEnabled) 1 else columnCountInTilesMode

    enum class SaveTemplateError {
        NO_NAME,
        GENERIC_ERROR,
        OFFLINE,
        NO_ITEMS
    }
}
