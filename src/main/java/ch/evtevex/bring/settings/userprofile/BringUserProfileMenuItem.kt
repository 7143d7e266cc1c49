/*
 * Lists the user profile menu entries. ActivatorMessageCell treats two cells holding the same
 * value as the same row.
 */
package ch.evtevex.bring.settings.userprofile

enum class BringUserProfileMenuItem {
	STATISTICS,
	RECOMMEND,
	RECOMMEND_ACTIVATOR,
	RATE_IN_STORE,
	WEB,
	SETTINGS,
	FAQ,
	SEE_INTRO,
	ABOUT,
	BUNDLE_KIOSK,

	DEV_CORNER,
	DEV_CONNECTIVITY,
	DEV_LANGUAGE,
	DEV_REMOTE_CONFIG,
	DEV_FEATURE_TOGGLES,

	LIST_SETTINGS,
	THEMES,

	LIST_APPEARANCE,
	PREMIUM_AD_CONFIG,
	WEAR,
	ALEXA,
	GOOGLE_ASSISTANT,
	VERIFICATION_RESEND
}
