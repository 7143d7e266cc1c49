/*
 * Holds one raw icon entry. All three fields are nullable with no default; the mapper requires
 * only itemId.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class IconResponse(
    @Json(name = "itemId")
    public val itemId: String?,
    @Json(name = "iconId")
    public val iconId: String?,
    @Json(name = "icon")
    public val icon: String?,
)
