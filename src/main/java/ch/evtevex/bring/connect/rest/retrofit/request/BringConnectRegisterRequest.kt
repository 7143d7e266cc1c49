/*
 * Carries the details for a new account sign-up as one immutable value; department is its only
 * nullable field.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectRegisterRequest(
	val gender: String,
	val company: String,
	val department: String?,
	val firstname: String,
	val lastname: String,
	val birthdate: String,
	val zipCode: String,
	val email: String,
	val password: String,
	val newsletter: Boolean
)
