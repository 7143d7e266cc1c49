/*
 * Provider id, map marker and store list, each defaulting to empty.
 */
package ch.evtevex.bring.discounts.model

data class BringDiscountStores(
    val providerId: String? = null,
    val mapMarker: BringDiscountStoreMapMarker = BringDiscountStoreMapMarker(),
    val stores: List<BringDiscountStore> = emptyList()
)
