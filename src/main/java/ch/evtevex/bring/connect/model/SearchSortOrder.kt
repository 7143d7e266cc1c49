/*
 * Lists the search sort orders, and value holds each order's string code.
 */
package ch.evtevex.bring.connect.model

private typealias BringConnectSortOrder = String

enum class SearchSortOrder(val value: BringConnectSortOrder) {
    RELEVANCE("search"),
    POPULARITY("popularity"), PRICE_ASC("price_asc"), PRICE_DESC("price_desc")
}
