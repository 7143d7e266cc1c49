/*
 * Holds one catalog-extension item record; every field is nullable, so JSON keys that are absent
 * simply stay null.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ItemsResponse(
    val itemId: String?,
    val name: String?,
    val icon: String?,
    val sectionId: String?
)
