/*
 * Names the actions that menu items can trigger; each action item the menu builder creates carries
 * exactly one.
 */
package ch.evtevex.bring.activities.bringview

enum class BringViewMenuAction {
    OpenNotificationsAction,
    CheckInvitationsAndSendInviteAction,
    RegisterAction,
    OpenSuggestionsAction,
    OpenConnectAction,
    RecommendAFriendAction,
    OpenListSettingsAction,
    LoyaltyCardsAction,
    ShareListAsTextAction,
    PrintListAsTextAction
}
