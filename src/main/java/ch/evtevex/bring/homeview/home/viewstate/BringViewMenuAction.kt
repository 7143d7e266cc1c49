/*
 * Names ten menu actions as plain constants with no data, so callers tell them apart by identity
 * alone.
 */
package ch.evtevex.bring.homeview.home.viewstate

enum class BringViewMenuAction {
	OpenNotificationsAction,
	CheckInvitationsAndSendInviteAction,
	RegisterAction,
	OpenSuggestionsAction,
	RecommendAFriendAction,
	OpenListSettingsAction,
	LoyaltyCardsAction,
	ShareListAsTextAction,
	PrintListAsTextAction,
	OpenListActivityStreamAction
}
