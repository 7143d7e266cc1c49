/*
 * Describes one member row in a RecyclerView for diffing. Rows count as the same item when the
 * users share a publicUuid. Content counts as unchanged when typeOfMember matches, so changes to
 * other fields are not compared. All cells report itemId -1.
 */
package ch.evtevex.bring.activities.members

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser

data class MemberCell(
    val user: BringUser,
    val typeOfMember: TypeOfMember,
    val listUuid: String,
    val invitationUuid: String?
) : BringRecyclerViewCell {

    override val itemId: Long = -1L

    override val viewType: Int = BringListMemberViewType.MEMBER.ordinal

    enum class TypeOfMember {
        ME, LIST_MEMBER, OTHER_LIST_MEMBER, INVITED
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is MemberCell && user.publicUuid == other.user.publicUuid

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is MemberCell && typeOfMember == other.typeOfMember

    /**
     * Returning null supplies no partial-update payload.
     */
    override fun getChangePayload(newItem: BringRecyclerViewCell): Bundle? = null
}
