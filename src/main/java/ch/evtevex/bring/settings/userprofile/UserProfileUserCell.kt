/*
 * Represents a list row for one user with a premium flag, for a recycler view that diffs rows
 * first by identity and then by content.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

class UserProfileUserCell(val user: BringUser, val isPremium: Boolean) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 0

    /**
     * Identity is the public UUID only, so a user whose other fields change still counts as the
     * same row.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is UserProfileUserCell && user.publicUuid == other.user.publicUuid

    /**
     * Content compares the whole user and the premium flag, so a change to the premium flag alone
     * is detected.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is UserProfileUserCell && user == other.user && isPremium == other.isPremium

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileUserCell) return false

        if (user != other.user) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + isPremium.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserProfileUserCell(user=$user, isPremium=$isPremium)"
    }

}
