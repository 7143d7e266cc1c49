/*
 * Represents a single fixed row of view type 9 whose only compared value is the constant
 * STATISTICS menu item, so any two instances are equal, share a hash and count as the same row.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class YearInReviewCell : BringRecyclerViewCell {

    override val viewType: Int = 9
    private val userMenuItem: BringUserProfileMenuItem
        get() = BringUserProfileMenuItem.STATISTICS

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is YearInReviewCell && userMenuItem == other.userMenuItem

    /**
     * No per-instance data exists, so contents always match.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YearInReviewCell) return false

        if (userMenuItem != other.userMenuItem) return false

        return true
    }

    override fun hashCode(): Int {
        return userMenuItem.hashCode()
    }

    override fun toString(): String {
        return "YearInReviewCell(userMenuItem=$userMenuItem)"
    }

}
