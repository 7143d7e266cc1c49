/*
 * Immutable model of a recommended section, a name plus its items, each item having a key and a
 * type whose only constant is AD. Both classes override toString to print their fields in
 * ToStringBuilder's short-prefix style, which is how sections appear in the log output.
 */
package ch.evtevex.bring.ad.recommendations.model

import androidx.annotation.Keep
import org.apache.commons.lang3.builder.ToStringBuilder
import org.apache.commons.lang3.builder.ToStringStyle

@Keep
data class BringRecommendedSection(val name: String, val items: List<BringRecommendedItem>) {

    @Keep
    data class BringRecommendedItem(val key: String, val type: RecommendedItemType) {

        @Keep
        enum class RecommendedItemType {
            /**
             * Response type strings are matched to these constant names ignoring case, and items
             * with any other type are dropped.
             */
            AD
        }

        override fun toString(): String {
            return ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("key", key).append("type", type).build()
        }
    }

    override fun toString(): String {
        return ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("name", name).append("items", items).build()
    }
}
