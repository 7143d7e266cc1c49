/*
 * Holds sign-up data for a new account; only department may be null, and gender reuses the address
 * type.
 */
package ch.evtevex.bring.connect.model

data class BringConnectRegistrationUser(
	val gender: BringConnectAddress.Gender,
	val company: String,
	val department: String?,
	val firstName: String,
	val lastName: String,
	val birthday: String,
	val zip: String,
	val email: String,
	val password: String,
	val enableNewsletter: Boolean
)
