/*
 * Holds one item's name in one article language with its origin, as a value type whose generated
 * equality compares all four fields.
 */
package ch.evtevex.bring.core.catalog.domain

data class DatabaseItemTranslation(
    val origin: CatalogEntityOrigin,
    val itemId: String,
    val itemName: String,
    val articleLanguage: String,
) {
    // Hashed and printed with origin after itemName, unlike the constructor order
    override fun hashCode(): Int {
        // All four compared fields enter the hash, so translations equal under the generated
        // equals land in the same hash bucket.
        var result = itemId.hashCode()
        result = result * 31 + itemName.hashCode()
        result = result * 31 + origin.hashCode()
        result = result * 31 + articleLanguage.hashCode()
        return result
    }

    override fun toString(): String =
        "DatabaseItemTranslation(itemId=$itemId, itemName=$itemName, origin=$origin, articleLanguage=$articleLanguage)"
}
