/*
 * Two states, EDITING and DEFAULT, for an edit mode.
 */
package ch.evtevex.bring.homeview.listchooser

enum class EditMode {
    EDITING,
    DEFAULT
}
