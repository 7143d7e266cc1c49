/*
 * Rebuilds the rows for a new user or anonymous flag, reusing the previous state's menu items, so
 * a state holding those items must come first.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.core.model.BringUser

class UserProfileChangedReducer(private val anonymous: Boolean, private val user: BringUser) : BringUserProfileStateReducer {

	override fun reduce(previousState: BringUserProfileViewState) = getUserProfileViewState(anonymous, user, previousState.menuItems)
}
