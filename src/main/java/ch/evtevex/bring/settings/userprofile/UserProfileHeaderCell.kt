/*
 * Header row cell with an icon resource and text, whose equality, hash and string form are written
 * by hand because it is not a data class.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class UserProfileHeaderCell(val icon: Int,
                                     val text: SafeText) : BringRecyclerViewCell {

    override val viewType = 3

    /**
     * Identity rests on the text alone, so a header whose icon changes is treated as the same row
     * with changed content.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is UserProfileHeaderCell
                    && other.text == this.text

    override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is UserProfileHeaderCell
                    && other.icon == this.icon

    /**
     * Equality uses both text and icon, matching hashCode below, where text times 31 plus icon
     * keeps equal cells at equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is UserProfileHeaderCell
                && text == other.text
                && icon == other.icon
    }

    override fun hashCode() = text.hashCode() * 31 + icon.hashCode()

    override fun toString() = "UserProfileHeaderCell(text=$text, icon=$icon)"
}
