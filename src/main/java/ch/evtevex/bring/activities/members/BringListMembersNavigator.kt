/*
 * Navigator for the list-members screen, holding only its activity.
 */
package ch.evtevex.bring.activities.members

class BringListMembersNavigator(val activity: BringListMembersActivity) {
}
