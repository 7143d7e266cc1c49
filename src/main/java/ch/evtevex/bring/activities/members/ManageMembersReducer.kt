/*
 * Builds the rows of the manage-members screen from users and invitations, and declares the
 * reducer type that screen state changes implement. generateMemberCells and
 * generateOtherMembersCells each turn users into MemberCell lists, which are passed to mergeCells
 * along with invited cells. mergeCells reports identifiers that occur more than once. It then
 * emits a title, list members, invited users, an invite button and, when there are any, users from
 * other lists, keeping each identifier only in its first section.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.members.model.ManageMembersCell
import ch.evtevex.bring.activities.members.model.ManageMembersCell.MemberCell
import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.sortByEmailWithThisEmailFirst
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.share.invitations.ui.model.convertToFriendFromOtherList

interface ManageMembersReducer : BringMviOnMvvmReducer<ManageMembersScreenState> {

    companion object {
        /**
         * Users that convertToFriendFromOtherList maps to null are dropped. A cell is typed ME
         * when its publicUuid equals me's publicUuid, and every other cell is typed
         * CURRENT_LIST_MEMBER.
         */
        fun generateMemberCells(usersOnList: List<BringUser>, me: BringUser?, listUuid: String): List<ManageMembersCell.MemberCell> {
            return usersOnList
                .sortByEmailWithThisEmailFirst(me?.email)
                .mapNotNull { convertToFriendFromOtherList(it) }
                .map { fromList ->
                    MemberCell(
                        fromList,
                        if (fromList.publicUuid == me?.publicUuid) ListMemberType.ME else ListMemberType.CURRENT_LIST_MEMBER,
                        listUuid,
                        null
                    )
                }
        }

        /**
         * A user is kept only when no list member shares its publicUuid and no PENDING invitation
         * was sent to its exact email; invitations in other states hide no one. Kept users are
         * sorted by email and all typed OTHER_LIST_MEMBER.
         */
        fun generateOtherMembersCells(
            listMembers: List<BringUser>,
            invitations: List<BringInvitation>,
            allUsers: List<BringUser>,
            currentListUuid: String
        ): List<MemberCell> {
            val pendingInvites = invitations.filter {
                it.state == BringInvitationStatus.PENDING
            }
            val pendingEmails = pendingInvites.map { it.toEmail }

            // users from other lists
            val usersOtherLists = allUsers.filterNot {
                listMembers.map { userOnList -> userOnList.publicUuid }.contains(it.publicUuid)
            }

            return usersOtherLists
                .filterNot { otherListUser -> pendingEmails.any { it == otherListUser.email } }
                .sortedBy { it.email }
                .mapNotNull { convertToFriendFromOtherList(it) }
                .map { MemberCell(it, ListMemberType.OTHER_LIST_MEMBER, currentListUuid, null) }
        }

        @Suppress("NestedBlockDepth")
        fun mergeCells(
            members: List<MemberCell>,
            invitedMembers: List<MemberCell>,
            otherMembers: List<MemberCell>,
            listUuid: String,
            me: BringUser?,
            crashReporting: BringCrashReporting?,
        ): List<ManageMembersCell> {
            // check duplicates
            val allCellsWithSource: List<Pair<String, MemberCell>> =
                members.map { "ListMember" to it } +
                    invitedMembers.map { "InvitedUser" to it } +
                    otherMembers.map { "NonListMember" to it }
            // Duplicates are keyed by user.identifier across all three inputs, repeats within one
            // input included; each such identifier yields one report listing every copy with its
            // source label, publicUuid and email.
            allCellsWithSource.groupBy { it.second.user.identifier }
                .filter { it.value.size > 1 }
                .forEach { (identifier, cells) ->
                    val msg = cells.fold("Duplicate MemberCells for Uuid: $identifier [UserPublicUuid: ${me?.publicUuid ?: "Me not set"}, listUuid: ${listUuid}]") { acc, item ->
                        acc + "\n\t" + item.first + ": UserPublicUuid: ${item.second.user.publicUuid} (${item.second.user.email})"
                    }
                    // When crashReporting is null nothing is logged, and in either case no
                    // exception is thrown, so the deduplication below still runs.
                    crashReporting?.logAndReport(
                        RuntimeException("Duplicate Members detected"),
                        msg
                    )
                }

            // Each member is shown only once, in the first section that contains it
            val identifiers = mutableSetOf<String>()

            // The sequence is lazy, so identifiers fills only while the final toList walks the
            // sections in order: members claim identifiers first, then invited users, then other
            // members. An identifier present in both members and otherMembers therefore shows only
            // under members.
            fun cleanList(list: List<MemberCell>) =
                list
                    .asSequence()
                    .filterNot { identifiers.contains(it.user.identifier) }
                    .onEach { identifiers.add(it.user.identifier) }

            // The title count adds the raw input sizes, taken before duplicates are removed.
            return sequenceOf(
                sequenceOf(ManageMembersCell.TitleCell(members.size + invitedMembers.size)),
                cleanList(members),
                cleanList(invitedMembers),
                sequenceOf(
                    if (members.size + invitedMembers.size < 2 && otherMembers.isEmpty()) {
                        // Share action when fewer than two members and no members from other lists
                        ManageMembersCell.InviteButtonCell(R.string.SHARE_LIST_SCREEN_TITLE, listUuid)
                    } else {
                        // Example: one member, no invites and no other members gives the
                        // share-list title, while one member with three other-list users gives the
                        // invite-others text.
                        ManageMembersCell.InviteButtonCell(R.string.LIST_SETTINGS_MANAGE_MEMBERS_INVITE_OTHERS_ACTION, listUuid)
                    }
                ),
                if (otherMembers.isEmpty()) {
                    // The header depends on the raw otherMembers list, so it appears even when
                    // cleanList removes all of those cells.
                    emptySequence()
                } else {
                    sequenceOf(ManageMembersCell.MembersFromOtherListTitleCell)
                },
                cleanList(otherMembers),
            )
                .flatten()
                .toList()
        }
    }
}
