/*
 * Models an authentication error body that Moshi reads, where the JSON key errorcode maps to
 * errorCode, and AuthErrorCode lists the known codes with their integer values.
 */
package ch.evtevex.common.security.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthErrorResponse(
	val message: String,

	@Json(name = "errorcode")
	val errorCode: Int,
) {

	@Keep
	enum class AuthErrorCode(val intValue: Int) {
		UNAUTHORIZED(100),
		LOGIN_FAILED(200),
		INVALID_ACCESS_TOKEN(201),
		INVALID_REFRESH_TOKEN(202),
		INVALID_API_KEY(300);
	}
}
