/*
 * Models for items of an inspiration stream, decoded from JSON by Moshi: template items, post
 * items, and a field-less unknown item. Moshi generates an adapter for each class marked with
 * JsonClass. When a JSON key is absent, the adapter uses the Kotlin default value; an explicit
 * JSON null still gives null. Two nested tracker classes hold lists of strings but are not stream
 * items themselves.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * Sealed, so every subtype is declared in this file and a `when` over it can be exhaustive. Keep
 * stops the shrinker from removing or renaming these classes.
 */
@Keep
sealed class InspirationStreamContentResponse {

    /**
     * Only uuid, contentUuid, contentSrcUrl and isAd are non-null, so the generated adapter throws
     * if any of them is missing or null. If tags is absent it becomes an empty list; if it is JSON
     * null it becomes null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class InspirationStreamTemplateResponse(
            val uuid: String,
            val contentUuid: String,
            val contentSrcUrl: String,
            val title: String?,
            val attribution: String?,
            val imageUrl: String?,
            val linkOutUrl: String?,
            val isPromoted: Boolean?,
            val attributionSubtitle: String?,
            val isAd: Boolean,
            val type: String?,
            val campaign: String?,
            val likeCount: Int?,
            val tags: List<String>? = emptyList(),
            val tracking: TrackingConfigurationResponse?,
            val attributionIcon: String?,
            val imageWidth: Int?,
            val imageHeight: Int?,
            val description: String?,
            val contentVersion: Int?,
            val name: String?,
            val text: String?,
            val author: String?,
            val importCount: Int?,
            val enableQuantityChange: Boolean?
    ) : InspirationStreamContentResponse()

    /**
     * Nested here but not a subclass, so it is never a stream item itself.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class TemplateTrackersResponse(
            val impressionStream: List<String>?,
            val impressionApply: List<String>?,
            val linkout: List<String>?
    )

    /**
     * Only uuid and isAd are required. If closable, dismissOnPrimary or dismissOnSecondary is
     * absent, it becomes false; if it is JSON null, it stays null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class InspirationStreamPostResponse(
            val uuid: String,
            val campaign: String?,
            val isAd: Boolean,
            val attribution: String?,
            val attributionSubtitle: String?,
            val attributionIcon: String?,
            val text: String?,
            val title: String?,
            val imageUrl: String?,
            val imageWidth: Int?,
            val imageHeight: Int?,
            val videoUrl: String?,
            val videoDASHStreamUrl: String?,
            val primaryActionText: String?,
            val primaryActionLink: String?,
            val primaryActionDeeplink: String?,
            val secondaryActionText: String?,
            val secondaryActionLink: String?,
            val secondaryActionDeeplink: String?,
            val closable: Boolean? = false,
            val dismissOnPrimary: Boolean? = false,
            val dismissOnSecondary: Boolean? = false,
            val foregroundColor: String?,
            val backgroundColor: String?,
            val tags: List<String>? = emptyList(),
            val tracking: TrackingConfigurationResponse?
    ) : InspirationStreamContentResponse() {

        // Prints a subset of fields under the label BringInspirationPostResponse and leaves out
        // closable, colors, image size, attributionIcon and tracking. Quoted nulls print as
        // 'null'.
        override fun toString(): String {
            return "BringInspirationPostResponse(uuid='$uuid', campaign='$campaign', isAd=$isAd, attribution='$attribution', attributionSubtitle='$attributionSubtitle', text='$text', title='$title', imageUrl='$imageUrl', videoUrl='$videoUrl', videoDASHStreamUrl=$videoDASHStreamUrl, primaryActionText='$primaryActionText', primaryActionLink='$primaryActionLink', primaryActionDeeplink='$primaryActionDeeplink', secondaryActionText='$secondaryActionText', secondaryActionLink='$secondaryActionLink', secondaryActionDeeplink='$secondaryActionDeeplink', dismissOnPrimary=$dismissOnPrimary, dismissOnSecondary=$dismissOnSecondary, tags=$tags)"
        }

        // Not a subclass, just a container of three string lists.
        @Keep
        @JsonClass(generateAdapter = true)
        data class PostTrackersResponse(
                val impression: List<String>?,
                val primaryAction: List<String>?,
                val secondaryAction: List<String>?
        )
    }

    /**
     * A singleton with no data, so all unknown items are the same instance and compare equal.
     */
    @Keep
    object InspirationStreamUnknownResponse : InspirationStreamContentResponse()

    /**
     * Content type strings; nothing in this file reads them.
     */
    companion object {
        const val TYPE_RECIPE_COLLECTION = "RECIPE_COLLECTION"
        const val TYPE_RECIPE = "RECIPE"
        const val TYPE_TEMPLATE = "TEMPLATE"
    }
}
