/*
 * Maps each product characteristic key to a filter label string resource and an icon drawable
 * resource, so a raw key from data can be turned into a displayable filter.
 */
package ch.evtevex.bring.connect.model

import ch.evtevex.bring.connect.R

enum class BringProductAttribute(val key: String, val filterName: Int, val icon: Int) {

    ORGANIC("ORGANIC", R.string.CONNECT_FILTER_CHARACTERISTIC_ORGANIC, R.drawable.ic_filter_organic),
    FROZEN("FROZEN", R.string.CONNECT_FILTER_CHARACTERISTIC_FROZEN, R.drawable.ic_filter_frozen),
    COOLED("COOLED", R.string.CONNECT_FILTER_CHARACTERISTIC_COOLED, R.drawable.ic_filter_cooled),
    VEGETARIAN("VEGETARIAN", R.string.CONNECT_FILTER_CHARACTERISTIC_VEGETARIAN, R.drawable.ic_filter_vegi),
    VEGAN("VEGAN", R.string.CONNECT_FILTER_CHARACTERISTIC_VEGAN, R.drawable.ic_filter_vegan),
    FAIRTRADE("FAIRTRADE", R.string.CONNECT_FILTER_CHARACTERISTIC_FAIRTRADE, R.drawable.ic_filter_fairtrade),
    SERVICE_COUNTER("SERVICE_COUNTER", R.string.CONNECT_FILTER_CHARACTERISTIC_SERVICE_COUNTER, R.drawable.ic_filter_weighted);

    companion object {
        /**
         * Matches the key exactly and case-sensitively, so a null or unknown name yields null:
         * "VEGAN" gives VEGAN, but "vegan" gives null.
         */
        fun fromNormalizedName(name: String?): BringProductAttribute? = BringProductAttribute.values().find { it.key == name }
    }
}
