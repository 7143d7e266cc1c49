/*
 * safeValueOf returns null for a null or unknown name instead of throwing.
 */
package ch.evtevex.bring.connect.model

enum class FavouriteType {
    LAST_PURCHASED
    ;

    companion object {
        fun safeValueOf(value: String?): FavouriteType? {
            return values().find { it.name == value }
        }
    }
}
