package ch.evtevex.bring.listactivitystream.presentation.model

/**
 * Kind of activity stream entry. The order matches the backend's module types
 * (BringListActivitystreamModuleType) and the reactions offered per entry.
 */
enum class ModuleType {
    LIST_ITEMS_ADDED,
    LIST_ITEMS_REMOVED,
    LIST_ITEMS_CHANGED,
}
