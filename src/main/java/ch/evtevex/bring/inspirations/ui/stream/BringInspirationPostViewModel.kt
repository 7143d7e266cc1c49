/*
 * Holds what a stream cell needs to draw one inspiration post: texts, colors, image and video URLs
 * with a video type, and two parallel action slots, primary and secondary. Each slot has a
 * validity flag, a label, a choice between a link and a deeplink, and an add-item flag.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType

data class BringInspirationPostViewModel(
    val uuid: String,
    val campaign: String,
    val isAd: Boolean,
    val hasAnyAttributionContent: Boolean,
    val hasAnyTitleTextContent: Boolean,
    val attribution: String?,
    val attributionSubtitle: String?,
    val attributionIcon: ByteArray?,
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
    val videoType: ExoPlayerVideoType,
    val primaryActionValid: Boolean,
    val primaryActionText: String?,
    val primaryActionUseDeeplink: Boolean,
    val primaryActionLink: String?,
    val primaryActionDeeplink: String?,
    val primaryActionIsAddItem: Boolean,
    val secondaryActionValid: Boolean,
    val secondaryActionText: String?,
    val secondaryActionUseDeeplink: Boolean,
    val secondaryActionLink: String?,
    val secondaryActionDeeplink: String?,
    val secondaryActionIsAddItem: Boolean,
    val tags : List<String>
) {

    /**
     * Replaces the generated toString so that logs show only the uuid, the two content flags and
     * the title. The icon bytes, colors, URLs and action fields are left out.
     */
    override fun toString(): String {
        return "BringInspirationPostViewModel(uuid='$uuid', hasAnyAttributionContent=$hasAnyAttributionContent, hasAnyTitleTextContent=$hasAnyTitleTextContent, title=$title)"
    }
}
