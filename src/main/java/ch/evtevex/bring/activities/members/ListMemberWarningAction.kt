/*
 * Actions a member-list warning can trigger, currently only enabling push.
 */
package ch.evtevex.bring.activities.members

enum class ListMemberWarningAction {
    ENABLE_PUSH
}
