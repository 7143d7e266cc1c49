/*
 * Carries a locale update's language and country, each of which may be absent or null.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringUserLocaleUpdateResponse(val language: String?,
                                         val country: String?)
