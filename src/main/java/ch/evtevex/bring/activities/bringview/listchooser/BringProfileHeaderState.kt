/*
 * Profile header data: an anonymous flag, a nullable public UUID, a name and an email.
 */
package ch.evtevex.bring.activities.bringview.listchooser

data class BringProfileHeaderState(
    val isAnonymous: Boolean,
    val userPublicUuid: String?,
    val name: String,
    val email: String,
)
