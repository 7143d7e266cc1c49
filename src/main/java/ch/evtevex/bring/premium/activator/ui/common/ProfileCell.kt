/*
 * Cell of view type 8 that wraps a BringUser.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

data class ProfileCell(
    val bringUser: BringUser,
) : BringRecyclerViewCell {

    override val viewType = 8

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Identity rests on photoPath alone, so two users with equal paths match. contentsTheSame
        // then compares the whole user.
        return other is ProfileCell && other.bringUser.photoPath == bringUser.photoPath
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is ProfileCell && other.bringUser == bringUser
}
