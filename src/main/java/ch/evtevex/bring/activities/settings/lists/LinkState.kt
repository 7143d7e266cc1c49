package ch.evtevex.bring.activities.settings.lists

/**
 * How an assistant list is linked: to no list, to the list the sync screen was opened for, or to
 * another list.
 */
enum class LinkState {
    NOT_LINKED,
    LINKED_TO_CURRENT,
    LINKED_TO_ANOTHER
}
