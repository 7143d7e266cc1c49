/*
 * Recycler cell holding an optional title and description plus two optional colors, shown under a
 * view type taken from its type argument.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TitleDescriptionCell(
    val title: String?,
    val description: String?,
    val primaryTextColor: Int?,
    val secondaryTextColor: Int?,
    val type: PremiumActivatorCellViewType,
) : BringRecyclerViewCell {
    /**
     * Reordering the enum's constants changes this number.
     */
    override val viewType: Int = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TitleDescriptionCell &&
                title == other.title
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Colors and type take no part in either comparison.
        return other is TitleDescriptionCell &&
                description == other.description
    }
}
