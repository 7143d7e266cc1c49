/*
 * Holds the raw top-level JSON object. Each of the four lists is null when its key is absent, and
 * the mapper turns that null into an empty list.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep stops shrinking from removing or renaming the class, which matters because its adapter
 * looks up a constructor by reflection.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class BringCatalogExtensionsResponse(
    @Json(name = "sections")
    public val sections: List<SectionsResponse>? = null,
    @Json(name = "items")
    public val items: List<ItemsResponse>? = null,
    @Json(name = "icons")
    public val icons: List<IconResponse>? = null,
    @Json(name = "translations")
    public val translations: List<TranslationsResponse>? = null,
)
