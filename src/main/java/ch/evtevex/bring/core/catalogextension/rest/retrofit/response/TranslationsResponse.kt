/*
 * Pairs an item ID with a name; either stays null when its JSON key is absent.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TranslationsResponse(
    val itemId: String?,
    val name: String?
)
