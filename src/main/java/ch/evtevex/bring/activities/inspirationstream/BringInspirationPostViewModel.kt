/*
 * Holds everything one inspiration-stream post needs for display: identity, attribution, text and
 * colors, image or video, two optional actions, and tags. All values are fixed at construction.
 * Equality and hashing are written by hand so that the attribution icon bytes are compared by
 * content. Both cover the same fields, so equal objects hash equally.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType
import java.util.Arrays

/**
 * Plain class rather than data class. A data class would compare the ByteArray icon by reference.
 */
class BringInspirationPostViewModel(
    // general / identification fields - always available
    val uuid: String,
    val campaign: String,
    val isAd: Boolean,
    val hasAnyAttributionContent: Boolean,
    val hasAnyTitleTextContent: Boolean,

    // attribution fields - might be null/empty
    val attribution: String?,
    val attributionSubtitle: String?,
    val attributionIcon: ByteArray?,

    // content fields - might be null/empty
    val text: String?,
    val title: String?,
    val foregroundColor: Int,
    val actionForegroundColor: Int,
    val backgroundColor: Int,
    val closable: Boolean,
    val dismissOnPrimary: Boolean,
    val dismissOnSecondary: Boolean,
    val imageUrl: String?,
    val videoUrl: String?,
    val videoType: ExoPlayerVideoType?,

    val primaryActionValid: Boolean,
    val primaryActionText: String?,
    val primaryActionUseDeeplink: Boolean,
    val primaryActionLink: String?,
    val primaryActionDeeplink: String?,

    val secondaryActionValid: Boolean,
    val secondaryActionText: String?,
    val secondaryActionUseDeeplink: Boolean,
    val secondaryActionLink: String?,
    val secondaryActionDeeplink: String?,

    val tags: List<String>
)
{
    override fun equals(other: Any?): Boolean
    {
        // Same instance is equal without checking the fields.
        if(this === other) return true
        // A null other, or an object of any other class including subclasses, is never equal.
        if(javaClass != other?.javaClass) return false

        // The earlier class check makes this cast always succeed.
        other as BringInspirationPostViewModel

        if(uuid != other.uuid) return false
        if(campaign != other.campaign) return false

        if(isAd != other.isAd) return false
        if(hasAnyAttributionContent != other.hasAnyAttributionContent) return false
        if(hasAnyTitleTextContent != other.hasAnyTitleTextContent) return false

        if(attribution != other.attribution) return false
        if(attributionSubtitle != other.attributionSubtitle) return false
        // Compares the icon bytes by content. Two null icons count as equal, a null and a non-null
        // do not.
        if(!Arrays.equals(attributionIcon, other.attributionIcon)) return false

        if(text != other.text) return false
        if(title != other.title) return false
        if(foregroundColor != other.foregroundColor) return false
        if(actionForegroundColor != other.actionForegroundColor) return false
        if(backgroundColor != other.backgroundColor) return false
        if(closable != other.closable) return false
        if(dismissOnPrimary != other.dismissOnPrimary) return false
        if(dismissOnSecondary != other.dismissOnSecondary) return false
        if(imageUrl != other.imageUrl) return false
        if(videoType != other.videoType) return false
        if(videoUrl != other.videoUrl) return false

        if(primaryActionValid != other.primaryActionValid) return false
        if(primaryActionText != other.primaryActionText) return false
        if(primaryActionUseDeeplink != other.primaryActionUseDeeplink) return false
        if(primaryActionLink != other.primaryActionLink) return false
        if(primaryActionDeeplink != other.primaryActionDeeplink) return false

        if(secondaryActionValid != other.secondaryActionValid) return false
        if(secondaryActionText != other.secondaryActionText) return false
        if(secondaryActionUseDeeplink != other.secondaryActionUseDeeplink) return false
        if(secondaryActionLink != other.secondaryActionLink) return false
        if(secondaryActionDeeplink != other.secondaryActionDeeplink) return false

        // Tags take no part in equality, so two posts that differ only in tags are equal.
        return true
    }

    override fun hashCode(): Int
    {
        // Each step multiplies the running result by 31 and adds the next field's hash. For
        // example, uuid "a" (hash 97) followed by campaign "b" (hash 98) gives 31 * 97 + 98 =
        // 3105.
        var result = uuid.hashCode()
        result = 31 * result + campaign.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + isAd.hashCode()
        result = 31 * result + hasAnyAttributionContent.hashCode()
        result = 31 * result + hasAnyTitleTextContent.hashCode()

        // Null optional fields contribute 0, matching equals treating two nulls as equal.
        result = 31 * result + (attribution?.hashCode() ?: 0)
        result = 31 * result + (attributionSubtitle?.hashCode() ?: 0)
        // contentHashCode hashes the bytes themselves, consistent with Arrays.equals above.
        result = 31 * result + (attributionIcon?.contentHashCode() ?: 0)

        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        // Color ints are added as they are, without hashing.
        result = 31 * result + foregroundColor
        result = 31 * result + actionForegroundColor
        result = 31 * result + backgroundColor
        result = 31 * result + closable.hashCode()
        result = 31 * result + dismissOnPrimary.hashCode()
        result = 31 * result + dismissOnSecondary.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (videoType?.hashCode() ?: 0)


        result = 31 * result + primaryActionValid.hashCode()
        result = 31 * result + (primaryActionText?.hashCode() ?: 0)
        result = 31 * result + primaryActionUseDeeplink.hashCode()
        result = 31 * result + (primaryActionLink?.hashCode() ?: 0)
        result = 31 * result + (primaryActionDeeplink?.hashCode() ?: 0)

        result = 31 * result + secondaryActionValid.hashCode()
        result = 31 * result + (secondaryActionText?.hashCode() ?: 0)
        result = 31 * result + secondaryActionUseDeeplink.hashCode()
        result = 31 * result + (secondaryActionLink?.hashCode() ?: 0)
        result = 31 * result + (secondaryActionDeeplink?.hashCode() ?: 0)

        // Int arithmetic wraps on overflow, so large or negative results are normal.
        return result
    }

    override fun toString(): String
    {
        // Prints only uuid, the two content flags and title. Two unequal posts can print the same
        // text.
        return "BringInspirationPostViewModel(uuid='$uuid', hasAnyAttributionContent=$hasAnyAttributionContent, hasAnyTitleTextContent=$hasAnyTitleTextContent, title=$title)"
    }
}
