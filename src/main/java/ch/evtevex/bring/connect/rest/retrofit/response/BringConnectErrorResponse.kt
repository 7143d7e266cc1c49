/*
 * Describes an error reply with an error type, optional validation errors, a status, a title and a
 * type.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectErrorResponse(
		val errorType: String?,
		val errors: List<ValidationError>? = null,
		val status: Int? = null,
		val title: String? = null,
		val type: String? = null
) {

	/**
	 * Every property of a validation entry may be null.
	 */
	@Keep
	data class ValidationError(
			val code: String?,
			val field: String?,
			val options: List<String>?
	)
}
