/*
 * Row kinds for the member list. MemberCell reports MEMBER.ordinal as its view type, so reordering
 * entries changes these ids.
 */
package ch.evtevex.bring.activities.members

enum class BringListMemberViewType {
    TITLE,
    MEMBER,
    INVITE_BUTTON,
    FOOTER,
    HEADER,
    NOTIFICATION,
    WARNING_MESSAGE,
    EXPLANATION
}
