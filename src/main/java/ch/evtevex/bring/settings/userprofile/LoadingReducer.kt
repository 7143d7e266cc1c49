/*
 * Shows only the menu rows, with no sign-up or user cell, and ignores the previous state entirely.
 */
package ch.evtevex.bring.settings.userprofile

class LoadingReducer(private val menuItems: List<BringUserProfileMenuItem>) : BringUserProfileStateReducer {

	override fun reduce(previousState: BringUserProfileViewState) = BringUserProfileViewState(menuItems.map(::UserProfileMenuCell), menuItems)
}
