/*
 * Immutable snapshot of one list's uuid, name, status and theme.
 */
package ch.evtevex.bring.core.model

data class BringCurrentUserList(
    val listUuid: String,
    val listName: String,
    val status: BringListStatus,
    val theme: String,
)
