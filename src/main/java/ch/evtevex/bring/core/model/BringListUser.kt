package ch.evtevex.bring.core.model

/**
 * A BringListUser represents an Uuid of a list and a User.
 */
data class BringListUser(
    val listUuid: String,
    val publicUuid: String,
)
