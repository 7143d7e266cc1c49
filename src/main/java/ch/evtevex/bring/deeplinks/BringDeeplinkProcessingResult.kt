package ch.evtevex.bring.deeplinks

/**
 * This class serves as a status report which is returned upon processing a DeepLink.
 */
enum class BringDeeplinkProcessingResult {
	/**
	 * Returned if we have reached the respective page.
	 */
	DEEPLINK_VALID_AND_PROCESSED,

	/**
	 * Returned if the deeplink is valid but the user is not logged in yet.
	 */
	DEEPLINK_VALID_AND_PENDING_ONBOARDING,

	/**
	 * Returned if the deeplink is unknown, invalid or has no effect.
	 */
	DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
}
