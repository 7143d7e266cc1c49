/*
 * Describes a search-list row that shows a title and an icon and carries a navigation event. It
 * also tells list diffing when two such rows are the same entry and when their shown content
 * matches.
 */
package ch.evtevex.bring.search.front.ui

import androidx.annotation.DrawableRes
import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SearchTitleWithNavigationCell(
    val title: AndroidResourcePreferredText,
    @DrawableRes val iconResId: Int = R.drawable.ic_prediction_search,
    val navigationEvent: SearchItemNavigationEvent,
) : BringRecyclerViewCell {

    /**
     * The view type is the enum ordinal, so reordering BringSearchViewType entries changes this
     * number.
     */
    override val viewType: Int = BringSearchViewType.TITLE_WITH_NAVIGATION.ordinal

    /**
     * Identity rests on the title alone, so two cells with equal titles but different icons count
     * as one item whose content changed.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SearchTitleWithNavigationCell
            && title == other.title

    /**
     * Title is left out because identity already matched it; only the icon and the navigation
     * event decide content equality.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SearchTitleWithNavigationCell
            && iconResId == other.iconResId
            && navigationEvent == other.navigationEvent
}
