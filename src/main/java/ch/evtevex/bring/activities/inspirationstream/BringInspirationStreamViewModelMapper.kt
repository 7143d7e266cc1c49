/*
 * Turns stream content objects into item view models for the inspiration stream by looking up a
 * converter lambda by the content's runtime class. Templates are handed to
 * BringTemplateViewModelMapper. Posts get colours parsed with config fallbacks, a single video URL
 * picked by stream priority, and action flags checked through BringOpenUrlHelper. Content of any
 * class without a registered converter maps to null.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.graphics.Color

import ch.evtevex.bring.activities.templates.BringTemplateViewModelMapper
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent.BringInspirationStreamPost
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.ui.adjustAlpha
import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType

import com.google.common.collect.Maps

import org.apache.commons.lang3.StringUtils

class BringInspirationStreamViewModelMapper(private val bringOpenUrlHelper: BringOpenUrlHelper, private val config: InspirationStreamConfig) {

    /**
     * Keys are exact classes, so a subclass of a registered type finds no entry and maps to null.
     */
    private val MAPPER = Maps.newHashMap<Class<*>, (content: BringInspirationStreamContent) -> BringInspirationStreamItemViewModel<Any>?>()

    /**
     * Both converters are registered at construction, so the map is complete before
     * mapInspirationStreamItem can be called.
     */
    init {

        MAPPER[BringInspirationStreamContent.BringInspirationStreamTemplate::class.java] = { content: BringInspirationStreamContent ->
            BringInspirationStreamItemViewModel(StreamItemType.TEMPLATE, BringTemplateViewModelMapper.mapBringTemplateViewModel(content as BringInspirationStreamTemplate))
        }

        // The cast cannot fail here because this lambda is only looked up for this exact class.
        MAPPER[BringInspirationStreamContent.BringInspirationStreamPost::class.java] = { content ->
            content as BringInspirationStreamPost
            val model = BringInspirationPostViewModel(
                    uuid = content.uuid,
                    campaign = content.campaign,
                    adPost = content.isAd,
                    hasAttribution = (content.attributionIcon != null || content.attribution != null || content.attributionSubtitle != null),
                    hasPost = (content.title != null || content.text != null),
                    attribution = content.attribution,
                    attributionSubtitle = content.attributionSubtitle,
                    attributionIcon = content.attributionIcon,
                    text = content.text,
                    title = content.title,
                    foregroundColor = try {
                        // A null or blank colour string uses the config default without attempting
                        // to parse it.
                        if (content.foregroundColor.isNullOrBlank()) {
                            config.defaultForegroundColor
                        } else {
                            // Color.parseColor throws on an unrecognised format, for example
                            // "red-ish"; the catch below then falls back to the default.
                            Color.parseColor(content.foregroundColor)
                        }
                    } catch (e: Throwable) {
                        config.defaultForegroundColor
                    },
                    foregroundColorPast = adjustAlpha(try {
                        if (content.foregroundColor.isNullOrBlank()) {
                            config.defaultForegroundColor
                        } else {
                            Color.parseColor(content.foregroundColor)
                        }
                    } catch (e: Throwable) {
                        config.defaultForegroundColor
                    }, 0.8f),
                    backgroundColor = try {
                        if (content.backgroundColor.isNullOrBlank()) {
                            config.defaultBackgroundColor
                        } else {
                            Color.parseColor(content.backgroundColor)
                        }
                    } catch (e: Throwable) {
                        config.defaultBackgroundColor
                    },
                    closable = content.closable == true,
                    dismissOnPrimary = content.dismissOnPrimary == true,
                    dismissOnSecondary = content.dismissOnSecondary == true,
                    imageUrl = content.imageUrl,
                    videoUrl = when (getPostVideoType(content)) {
                        // Each branch takes the URL matching the chosen type. A post that has both
                        // a DASH URL and a plain videoUrl gets type DASH, so the DASH URL is used.
                        ExoPlayerVideoType.STANDARD -> content.videoUrl
                        ExoPlayerVideoType.DASH -> content.videoDASHStreamUrl
                        ExoPlayerVideoType.HLS -> content.videoHLSStreamUrl
                        // With no non-blank URL of any kind, the post has no video.
                        ExoPlayerVideoType.NONE -> null
                    },
                    videoType = getPostVideoType(content),
                    primaryActionValid = isPrimaryActionValid(content),
                    primaryActionText = content.primaryActionText,
                    primaryActionAvailable = bringOpenUrlHelper.isAvailable(content.primaryActionDeeplink),
                    primaryActionLink = content.primaryActionLink,
                    primaryActionDeeplink = content.primaryActionDeeplink,
                    secondaryActionValid = isSecondaryActionValid(content),
                    secondaryActionText = content.secondaryActionText,
                    secondaryActionAvailable = bringOpenUrlHelper.isAvailable(content.secondaryActionDeeplink),
                    secondaryActionLink = content.secondaryActionLink,
                    secondaryActionDeeplink = content.secondaryActionDeeplink,
                    tags = content.tags
            )
            BringInspirationStreamItemViewModel(
                    type = StreamItemType.POST,
                    content = model
            )
        }
    }

    /**
     * An action counts as valid if its link or its deeplink is non-blank. For example, link ""
     * with a non-blank deeplink gives true; both blank gives false.
     */
    private fun isPrimaryActionValid(content: BringInspirationStreamPost) = (!content.primaryActionLink.isNullOrBlank() or !content.primaryActionDeeplink.isNullOrBlank())

    private fun isSecondaryActionValid(content: BringInspirationStreamPost) = (!content.secondaryActionLink.isNullOrBlank() or !content.secondaryActionDeeplink.isNullOrBlank())

    /**
     * Priority is DASH, then HLS, then the plain URL. Blank strings count as absent, so a blank
     * DASH URL lets HLS win.
     */
    private fun getPostVideoType(inspirationStreamPost: BringInspirationStreamPost) = when {
        StringUtils.isNotBlank(inspirationStreamPost.videoDASHStreamUrl) -> ExoPlayerVideoType.DASH
        StringUtils.isNotBlank(inspirationStreamPost.videoHLSStreamUrl) -> ExoPlayerVideoType.HLS
        StringUtils.isNotBlank(inspirationStreamPost.videoUrl) -> ExoPlayerVideoType.STANDARD
        else -> ExoPlayerVideoType.NONE
    }

    /**
     * Returns null when no converter is registered for the content's exact class.
     */
    fun mapInspirationStreamItem(content: BringInspirationStreamContent): BringInspirationStreamItemViewModel<Any>? {
        return MAPPER[content.javaClass]?.invoke(content)
    }
}
