/*
 * Row cell showing one required menu tile and an optional second tile side by side.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class UserProfileMenuTilesCell(val tile1: MenuTile,
                                             val tile2: MenuTile?) : BringRecyclerViewCell {
    override val viewType = 6

    /**
     * The null-safe comparisons treat two missing second tiles as equal, so a row that loses or
     * gains its second tile counts as a different item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is UserProfileMenuTilesCell
                    && other.tile1.menuItem == this.tile1.menuItem
                    && (other.tile2?.menuItem == this.tile2?.menuItem)

    override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is UserProfileMenuTilesCell
                    && other.tile1.name == this.tile1.name
                    && (other.tile2?.name == this.tile2?.name)
}
