/*
 * Models an authentication error body, a message plus an integer code read from the JSON key
 * "errorcode", and an enum that maps named error codes to their integer values.
 */
package ch.evtevex.bring.security.account.rest.response

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringAuthErrorResponse(
		val message: String,
		@Json(name = "errorcode")
		val errorCode: Int
) : BringR8Keeper {

	enum class AuthErrorCode(val intValue: Int) : BringR8Keeper {

		UNAUTHORIZED(100),
		LOGIN_FAILED(200),
		INVALID_ACCESS_TOKEN(201),
		INVALID_REFRESH_TOKEN(202),
		INVALID_API_KEY(300),
	}
}
