/*
 * Groups recommendation cells into one recycler row. The row's view type is the ordinal of the
 * given BringSearchViewType.
 */
package ch.evtevex.bring.search.front.ui

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SearchRecommendationsCell(val recommendations: List<RecommendationCell>,
                                     private val type: BringSearchViewType,
                                     private val maxLines: Int) : BringRecyclerViewCell {

    override val viewType get() = type.ordinal

    /**
     * There is one row per type: two cells of the same type count as the same item whatever
     * recommendations they hold.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is SearchRecommendationsCell && this.type == other.type

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is SearchRecommendationsCell && this.recommendations == other.recommendations

    /**
     * Any content change yields the same render payload, whatever actually differs.
     */
    override fun getChangePayload(other: BringRecyclerViewCell) = bundleOf("render" to true)
}
