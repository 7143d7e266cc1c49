/*
 * Wraps a recommended-section state as a list cell with view type 7. Two cells count as the same
 * item when their section titles match, and their contents match only when the whole states are
 * equal. toString returns the title.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class BringViewRecommendedSectionCell(private val recommendedSectionState: BringViewRecommendedSectionState) :
    BringRecyclerViewCell<BringViewRecommendedSectionState> {

    override val cellItem: BringViewRecommendedSectionState
        get() = recommendedSectionState

    override val viewType: Int
        get() = 7

    override fun toString(): String {
        return recommendedSectionState.title
    }

    /**
     * Two different sections with the same title would be treated as one item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell<BringViewRecommendedSectionState>): Boolean {
        return recommendedSectionState.title == other.cellItem.title
    }

    /**
     * The whole state is compared, so a change to any field counts as changed content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell<BringViewRecommendedSectionState>): Boolean {
        return recommendedSectionState == other.cellItem
    }
}
