package ch.evtevex.bring.settings.userprofile

/**
 * Ordinals serve as view types, so reordering changes the returned numbers.
 */
enum class UserProfileViewType {
	USER_PROFILE,
	SIGN_UP,
	PREMIUM_ACTIVATOR,
	GROUP_MENU_HEADER,
	GROUP_MENU_ENTRY_BOTTOM,
	GROUP_MENU_ENTRY,
	GROUP_MENU_TILES,
	ACTIVATOR_MESSAGE
}
