/*
 * Menu row cell whose view type is the ordinal of its UserProfileViewType, so reordering that enum
 * changes the view type numbers.
 */
package ch.evtevex.bring.settings.userprofile

import androidx.annotation.DrawableRes
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class UserProfileMenuCell(
        val menuItem: BringUserProfileMenuItem,
        val name: SafeText,
        val description: AndroidResourcePreferredText? = null,
        val type: UserProfileViewType,
        @DrawableRes val icon: Int? = null) : BringRecyclerViewCell {
    override val viewType = type.ordinal

    /**
     * Rows match by menu item, and content is compared only by name, so a change in description or
     * icon alone is not reported as a content change.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is UserProfileMenuCell
                    && other.menuItem == this.menuItem

    override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is UserProfileMenuCell
                    && other.name == this.name
}
