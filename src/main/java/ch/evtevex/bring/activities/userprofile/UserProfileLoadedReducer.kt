/*
 * Builds a UserProfileLoaded state from the previous state, then assigns the anonymous flag, user
 * and menu items given at construction, so these three values come from this reducer rather than
 * from the previous state.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.core.model.BringUser

class UserProfileLoadedReducer(private val anonymous: Boolean, private val user: BringUser,
                               private val menuItems: List<BringUserProfileMenuItem>) : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        val state = BringUserProfileViewState.UserProfileLoaded(previousState)
        state.anonymous = anonymous
        state.user = user
        state.menuItems = menuItems
        return state
    }
}
