package ch.evtevex.bring.core.notifications.model

/**
 * The kind of list activity stream module a reaction refers to; apiValue is sent as the payload's
 * moduleType.
 */
enum class BringListActivitystreamModuleType(val apiValue: String) {
    LIST_ITEMS_ADDED("LIST_ITEMS_ADDED"),
    LIST_ITEMS_REMOVED("LIST_ITEMS_REMOVED"),
    LIST_ITEMS_CHANGED("LIST_ITEMS_CHANGED"),
}
