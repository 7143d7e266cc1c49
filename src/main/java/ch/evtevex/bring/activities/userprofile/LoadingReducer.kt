/*
 * Ignores the previous state and returns the Loading state object after setting its menu items to
 * this reducer's list.
 */
package ch.evtevex.bring.activities.userprofile

class LoadingReducer(private val menuItems: List<BringUserProfileMenuItem>) : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        return BringUserProfileViewState.Loading.apply {
            menuItems = this@LoadingReducer.menuItems
        }
    }
}
