package ch.evtevex.bring.activities.messages

/**
 * View types of the notification cells: NotificationCell uses the ordinal, and
 * adapter.BringUserNotificationsAdapter picks the holder by it (0 plain, 1 with a message input).
 */
enum class BringListMemberViewType {
    NOTIFICATION,
    NOTIFICATION_WITH_MESSAGE,
}
