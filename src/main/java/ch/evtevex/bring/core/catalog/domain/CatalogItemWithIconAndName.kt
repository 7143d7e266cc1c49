/*
 * Holds a catalog item's origin, id, display name and icon as a value type whose generated
 * equality compares all four fields.
 */
package ch.evtevex.bring.core.catalog.domain

data class CatalogItemWithIconAndName(
    val origin: CatalogEntityOrigin,
    val itemId: String,
    val itemName: String,
    val icon: String,
) {
    // Hashed and printed with origin last, unlike the constructor order
    override fun hashCode(): Int {
        // Every field that equals compares feeds the hash, so equal items still hash alike.
        var result = itemId.hashCode()
        result = result * 31 + itemName.hashCode()
        result = result * 31 + icon.hashCode()
        result = result * 31 + origin.hashCode()
        return result
    }

    override fun toString(): String =
        "CatalogItemWithIconAndName(itemId=$itemId, itemName=$itemName, icon=$icon, origin=$origin)"
}
