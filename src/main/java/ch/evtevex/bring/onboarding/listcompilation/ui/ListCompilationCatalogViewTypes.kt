/*
 * Names each kind of catalog row: a header, three item sections (the purchase section has an empty
 * variant) and single items.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

internal enum class ListCompilationCatalogViewTypes {
    VIEW_TYPE_CATALOG_HEADER,
    VIEW_TYPE_CATALOG_SECTION_PURCHASE,
    VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY,
    VIEW_TYPE_CATALOG_SECTION_POPULAR,
    VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN,
    VIEW_TYPE_CATALOG_ITEM
}
