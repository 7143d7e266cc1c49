/*
 * Row cell for the recommend-a-friend prompt, whose menu item defaults to RECOMMEND_ACTIVATOR.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class RecommandAFriendCell(val userMenuItem: BringUserProfileMenuItem = BringUserProfileMenuItem.RECOMMEND_ACTIVATOR) : BringRecyclerViewCell{
    override val viewType: Int = 7

    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is RecommandAFriendCell && other.userMenuItem == this.userMenuItem

    /**
     * Content counts as unchanged whenever the other cell is of this type, whatever its menu item.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is RecommandAFriendCell
}
