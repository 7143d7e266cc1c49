package ch.evtevex.bring.core.notifications.model

enum class BringPushType {

	USER_NOTIFICATIONS,
	BADGE_UPDATE,
	ITEM_DETAIL_CHANGED,
	USER_RECIPE_READY,
	PUSH_CAMPAIGN,
	PARTNER_INTEGRATION,

	/**
	 * Any [BringPushType] that is unknown to the client
	 */
	UNKNOWN;

	/**
	 * The empty companion lets extension functions be declared on BringPushType itself.
	 */
	companion object
}
