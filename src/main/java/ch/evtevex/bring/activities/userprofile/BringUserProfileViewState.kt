/*
 * Models each user profile screen state as a sealed class. Every subclass but Loading copies
 * anonymous, user and menuItems from the state it is built on, so reducers only choose the
 * subclass and the data carries over. The list adapter derives row count and row types from these
 * mutable fields.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.lib.model.BringInvitation
import ch.evtevex.bring.core.model.BringUser
import org.apache.commons.lang3.builder.ToStringBuilder

sealed class BringUserProfileViewState {

	var anonymous: Boolean = true

	var user: BringUser? = null

	var menuItems: List<BringUserProfileMenuItem> = emptyList()

	// header row plus all visible menu entries
	val itemCount: Int
		get() = 1 + menuItems.filter { it.visible.call() }.size

	/**
	 * Recomputed on every read by calling each item's visible Callable, so results can change
	 * between calls.
	 */
	val visibleMenuItems: List<BringUserProfileMenuItem>
		get() = menuItems.filter { it.visible.call() }

	/**
	 * Row 0 is the header, showing sign-up when anonymous and the profile otherwise; every other
	 * row is a menu entry, e.g. position 3 gives VIEWTYPE_MENU.
	 */
	fun getViewTypeAt(position: Int): Int {
		return when {
			position != 0 -> VIEWTYPE_MENU
			anonymous     -> VIEWTYPE_SIGNUP
			else          -> VIEWTYPE_USER_PROFILE
		}
	}

	override fun toString(): String = ToStringBuilder.reflectionToString(this)

	private constructor()

	private constructor(previousState: BringUserProfileViewState) {
		this.anonymous = previousState.anonymous
		this.user = previousState.user
		this.menuItems = previousState.menuItems
	}

	/**
	 * Holds the defaults, anonymous with no user and no menu items; as a single object, its
	 * mutable fields are shared by every reference.
	 */
	object Loading : BringUserProfileViewState()

	data class UserProfileLoaded(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class LoginSuccessfull(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class ErrorInvalidPassword(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class ErrorNoNetwork(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class ErrorGeneric(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class ErrorCreatingUser(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class NewUserCreatedWithInvitations(val bringInvitation: BringInvitation,
	                                         private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class NewUserCreatedNoInvitations(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	data class StartGoogleSignin(private val previousState: BringUserProfileViewState) : BringUserProfileViewState(previousState)

	companion object {

		val VIEWTYPE_USER_PROFILE = 0

		val VIEWTYPE_SIGNUP = 1

		val VIEWTYPE_MENU = 2
	}
}
