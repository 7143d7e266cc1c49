package ch.evtevex.bring.settings.userprofile

/**
 * Ordinals serve as view types, so reordering changes the returned numbers; several cells hold
 * these numbers as constants.
 */
enum class UserProfileViewType {
	USER_INFO,
	SIGN_UP_BUTTON,
	PREMIUM_ACTIVATOR,
	GROUP_HEADER,
	GROUP_MENU_ENTRY_BOTTOM,
	GROUP_MENU_ENTRY,
	GROUP_MENU_TILES,
	RECOMMAND_A_FRIEND_ACTIVATOR,
	EMAIL_VERIFICATION_RESEND_ACTIVATOR,
	YEAR_IN_REVIEW_ACTIVATOR,
	BRAZE_BANNER,
}
