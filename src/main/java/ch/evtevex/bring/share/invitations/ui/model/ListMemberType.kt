package ch.evtevex.bring.share.invitations.ui.model

/**
 * Role of a person in the members list of a shopping list. The declaration order is relied on by
 * callers that branch on the ordinal: 0 me, 1 member of this list, 2 member of another list of
 * mine, 3 invited to this list.
 */
enum class ListMemberType {
    ME,
    CURRENT_LIST_MEMBER,
    OTHER_LIST_MEMBER,
    INVITED,
}
