/*
 * Wraps a nullable list of users; a missing key yields an empty list.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.core.model.BringUser
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringUsersResponse(
    val users: List<BringUser>? = listOf(),
)
