/*
 * Holds one list theme and whether it is selected, as a cell of the create-list adapter. equals
 * compares the whole theme, while item identity uses only theme.key.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.listthemes.common.BringListTheme

data class BringCreateListCell(val theme: BringListTheme, val selected: Boolean) :
    BringRecyclerViewCell {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringCreateListCell) return false
        if (theme != other.theme) return false
        return selected == other.selected
    }

    override fun hashCode(): Int = 31 * theme.key.hashCode() + selected.hashCode()

    override fun toString(): String = "BringCreateListCell(theme=$theme, selected=$selected)"

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is BringCreateListCell && other.theme.key == theme.key

    /**
     * Only the selection flag is compared here, because the theme is already matched by key.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is BringCreateListCell && other.selected == selected

    override val viewType: Int = BringCreateListViewType.LIST.ordinal

}
