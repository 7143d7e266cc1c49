/*
 * User details with loyalty entries; only lastName and zipCode may be null.
 */
package ch.evtevex.bring.connect.model

data class BringConnectUser(
    val firstName: String,
    val lastName: String?,
    val email: String,
    val customerId: String,
    val zipCode: String?,
    val loyalties: List<BringConnectLoyalty>,
)
