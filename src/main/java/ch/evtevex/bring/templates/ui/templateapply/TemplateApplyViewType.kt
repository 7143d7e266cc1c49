package ch.evtevex.bring.templates.ui.templateapply

/**
 * The apply screen's cell kinds; the ordinal is the adapter's view type (the footer, header and
 * stepper cells use 5, 6 and 9). Only the two *_TILE types are passed to the grid layout
 * manager's tile set.
 */
enum class TemplateApplyViewType {
    MANDATORY_INGREDIENT_TILE,
    MAYBE_ON_STOCK_INGREDIENT_TILE,
    MANDATORY_INGREDIENT_LIST,
    MAYBE_ON_STOCK_INGREDIENT_LIST,
    LIST_SELECTOR,
    FOOTER,
    HEADER,
    TITLE_MANDATORY_INGREDIENT,
    TITLE_MAYBE_ON_STOCK_INGREDIENT,
    QUANTITY_STEPPER
}
