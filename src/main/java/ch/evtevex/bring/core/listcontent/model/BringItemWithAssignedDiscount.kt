/*
 * Immutable record linking item identifiers to a discount uuid; only itemSpecification may be
 * null.
 */
package ch.evtevex.bring.core.listcontent.model

data class BringItemWithAssignedDiscount(
    val uuid: String,
    val listUuid: String,
    val itemDetailUuid: String,
    val itemId: String,
    val discountUuid: String,
    val itemSpecification: String?
)
