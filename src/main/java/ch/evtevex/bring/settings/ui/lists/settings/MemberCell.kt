/*
 * Wraps one BringUser as a RecyclerView cell for the members list.
 */
package ch.evtevex.bring.settings.ui.lists.settings

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

data class MemberCell(val user: BringUser) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Rows are matched by publicUuid, so a user whose other fields change keeps the same row
        // and is only re-rendered.
        return other is MemberCell && user.publicUuid == other.user.publicUuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is MemberCell && user.equals(other.user)
    }

    override val itemId: Long
        get() = -1L

    override val viewType: Int
        get() = -1
}
