/*
 * Immutable request of wrapped item ids plus an overall and a per-item mapping limit.
 */
package ch.evtevex.bring.discounts.rest.request

data class BringDiscountsForItemIdsAndLimitRequest(val items: List<Item>,
                                                   val limitNumberOfMappings: Int,
                                                   val limitNumberOfMappingsPerItem: Int) {

    data class Item(val itemId: String)
}
