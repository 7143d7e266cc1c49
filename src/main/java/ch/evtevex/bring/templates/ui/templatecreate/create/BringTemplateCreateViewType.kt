/*
 * Row kinds for main and stock ingredients: section header, tile, list row, or empty placeholder.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

enum class BringTemplateCreateViewType {
    MAIN_INGREDIENTS_SECTION,
    STOCK_INGREDIENTS_SECTION,

    MAIN_INGREDIENT_TILE,
    STOCK_INGREDIENT_TILE,

    MAIN_INGREDIENT_LIST,
    STOCK_INGREDIENT_LIST,

    MAIN_INGREDIENT_EMPTY,
    STOCK_INGREDIENT_EMPTY
}
