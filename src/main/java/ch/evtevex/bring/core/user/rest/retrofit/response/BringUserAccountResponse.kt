/*
 * Holds a user's account data read from a JSON object: three required identity and verification
 * fields, plus an optional locale and optional contact and profile fields that may each be absent
 * or null.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringUserAccountResponse(val userUuid: String,
                                    val publicUserUuid: String,
                                    val emailVerified: Boolean,
                                    val userLocale: UserLocale?,
                                    val email: String?,
                                    val name: String?,
                                    val photoPath: String?) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class UserLocale(val language: String?,
                          val country: String?)
}
