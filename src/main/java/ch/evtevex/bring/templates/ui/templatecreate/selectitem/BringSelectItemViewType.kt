/*
 * Row kinds shown in the item-selection list, including sections and their footers.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

enum class BringSelectItemViewType {
    NO_SELECTED_ITEM,
    BRING_ITEM,
    SECTION,
    EMPTY_SECTION,
    SECTION_FOOTER
}
