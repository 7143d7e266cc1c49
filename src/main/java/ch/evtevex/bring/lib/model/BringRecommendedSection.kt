/*
 * Groups recommended items under a section name. Both classes build toString with commons-lang
 * ToStringBuilder in short-prefix style.
 */
package ch.evtevex.bring.lib.model

import org.apache.commons.lang3.builder.ToStringBuilder
import org.apache.commons.lang3.builder.ToStringStyle

data class BringRecommendedSection(val name: String, val items: List<BringRecommendedItem>) {

    override fun toString(): String =
        ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
            .append("name", name)
            .append("items", items)
            .build()

    /**
     * Although type is private, it still takes part in the generated equals and hashCode.
     */
    data class BringRecommendedItem(val key: String, private val type: RecommendedItemType) {

        override fun toString(): String =
            ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("key", key)
                .append("type", type)
                .build()

        enum class RecommendedItemType {
            AD
        }
    }
}
