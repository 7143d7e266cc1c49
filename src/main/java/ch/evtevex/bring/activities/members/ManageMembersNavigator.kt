/*
 * Holds the manage-members activity, exposed only as its BringBaseActivity base type.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.base.BringBaseActivity
import javax.inject.Singleton

@Singleton
class ManageMembersNavigator(
    activity: ManageMembersActivity
) {
    val activity: BringBaseActivity = activity
}
