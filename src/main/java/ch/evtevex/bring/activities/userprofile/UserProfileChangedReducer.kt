/*
 * Builds a UserProfileLoaded state from the previous state, then overwrites its anonymous flag and
 * user with this reducer's values; it sets no menu items itself.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.core.model.BringUser

class UserProfileChangedReducer(private val anonymous: Boolean, private val user: BringUser) : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        val state = BringUserProfileViewState.UserProfileLoaded(previousState)
        state.anonymous = anonymous
        state.user = user
        return state
    }
}
