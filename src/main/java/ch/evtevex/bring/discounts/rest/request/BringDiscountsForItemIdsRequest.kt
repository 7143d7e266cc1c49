/*
 * Immutable request listing item ids, each wrapped in a nested Item.
 */
package ch.evtevex.bring.discounts.rest.request

data class BringDiscountsForItemIdsRequest(val items: List<Item>) {

    data class Item(val itemId: String)
}
