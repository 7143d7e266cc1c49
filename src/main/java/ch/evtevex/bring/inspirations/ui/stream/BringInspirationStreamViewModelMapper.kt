/*
 * Converts stream content objects into typed item view models for the stream UI. The init block
 * registers one conversion lambda per content class in a map. mapInspirationStreamItem looks up
 * the lambda by the object's runtime class. Templates become template view models through the
 * companion function. Posts get fallback colours, a button colour derived from the foreground
 * colour, a chosen video URL and action flags before being packed into a post view model.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.graphics.Color

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.bring.templates.common.model.BringTemplateType
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.ui.adjustAlpha
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

class BringInspirationStreamViewModelMapper(
	private val bringOpenUrlHelper: BringOpenUrlHelper,
	private val config: InspirationStreamConfig
) {

	/**
	 * Keys are exact Class objects. Because the lookup uses content::class.java, a subclass of a
	 * registered class finds no entry.
	 */
	private val mapperMap: MutableMap<Class<out BringInspirationStreamContent>, (BringInspirationStreamContent) -> BringInspirationStreamItemViewModel<Any>> = mutableMapOf()

	init {
		// config.shoppableTemplate.isEnabled() is evaluated inside the lambda, so each mapping
		// reads the current setting rather than the value at construction.
		mapperMap[BringInspirationStreamContent.BringInspirationStreamTemplate::class.java] = { content ->
			BringInspirationStreamItemViewModel(
				type = StreamItemType.TEMPLATE,
				item = mapBringTemplateViewModel(content as BringInspirationStreamContent.BringInspirationStreamTemplate, config.shoppableTemplate.isEnabled())
			)
		}

		// The cast relies on the lambda being stored under the post class key. The attribution and
		// title flags test only for null, so blank strings still count as content.
		mapperMap[BringInspirationStreamContent.BringInspirationStreamPost::class.java] = { content ->
			val post = (content as BringInspirationStreamContent.BringInspirationStreamPost)
			val hasAnyAttributionContent = post.attributionIcon != null || post.attribution != null || post.attributionSubtitle != null
			val hasAnyTitleTextContent = post.title != null || post.text != null
			val bgColor = try {
				// An unparseable colour string makes Color.parseColor throw, and the catch falls
				// back to the configured default, as does a null or blank value.
				if (post.backgroundColor.isNotNullOrBlank()) {
					Color.parseColor(post.backgroundColor)
				} else {
					config.defaultBackgroundColor
				}
			} catch (ignored: Throwable) {
				config.defaultBackgroundColor
			}
			val fgColor = try {
				// Same fallback rule as the background colour. The result also feeds the 0.8-alpha
				// button colour.
				if (post.foregroundColor.isNotNullOrBlank()) {
					Color.parseColor(post.foregroundColor)
				} else {
					config.defaultForegroundColor
				}
			} catch (ignored: Throwable) {
				config.defaultForegroundColor
			}
			val fgButtonsColor = adjustAlpha(fgColor, 0.8f)
			val videoType = getPostVideoType(post)
			val videoUrlToUse = when (videoType) {
				// DASH is chosen only when its URL is non-blank, so the URL taken here is
				// non-null.
				ExoPlayerVideoType.DASH -> post.videoDASHStreamUrl
				ExoPlayerVideoType.STANDARD -> post.videoUrl
				// With no usable video URL, the view model receives a null URL alongside the NONE
				// type.
				ExoPlayerVideoType.NONE -> null
			}

			mapInspirationViewModel(
				post = post,
				hasAnyAttributionContent = hasAnyAttributionContent,
				hasAnyTitleTextContent = hasAnyTitleTextContent,
				fgColor = fgColor,
				fgButtons = fgButtonsColor,
				bgColor = bgColor,
				videoUrlToUse = videoUrlToUse,
				videoType = videoType
			)
		}
	}

	/**
	 * Nullable post flags default to false. The action flags come from the validity checks below,
	 * independent of whether a title text exists.
	 */
	private fun mapInspirationViewModel(
		post: BringInspirationStreamContent.BringInspirationStreamPost,
		hasAnyAttributionContent: Boolean,
		hasAnyTitleTextContent: Boolean,
		fgColor: Int,
		fgButtons: Int,
		bgColor: Int,
		videoUrlToUse: String?,
		videoType: ExoPlayerVideoType
	): BringInspirationStreamItemViewModel<BringInspirationPostViewModel> {
		// The launch-externally flags depend on whether the URL helper reports the deeplink as
		// available. The checkout flags are a substring test on "/items/purchase", and a null
		// deeplink gives false.
		val inspirationPostViewModel = BringInspirationPostViewModel(
			uuid = post.uuid,
			campaign = post.campaign,
			isAd = post.isAd,
			attribution = post.attribution,
			attributionSubtitle = post.attributionSubtitle,
			attributionIcon = post.attributionIcon,
			text = post.text,
			title = post.title,
			hasAnyAttributionContent = hasAnyAttributionContent,
			hasAnyTitleTextContent = hasAnyTitleTextContent,
			closable = post.closable ?: false,
			dismissOnPrimary = post.dismissOnPrimary ?: false,
			dismissOnSecondary = post.dismissOnSecondary ?: false,
			primaryAction = isPrimaryActionValid(post),
			primaryActionTitle = post.primaryActionText,
			shouldLaunchExternally = bringOpenUrlHelper.isAvailable(post.primaryActionDeeplink),
			primaryActionLink = post.primaryActionLink,
			primaryActionDeeplink = post.primaryActionDeeplink,
			primaryActionIsCheckoutDeeplink = post.primaryActionDeeplink?.contains("/items/purchase") ?: false,
			secondaryAction = isSecondaryActionValid(post),
			secondaryActionTitle = post.secondaryActionText,
			secondaryActionShouldLaunchExternally = bringOpenUrlHelper.isAvailable(post.secondaryActionDeeplink),
			secondaryActionLink = post.secondaryActionLink,
			secondaryActionDeeplink = post.secondaryActionDeeplink,
			secondaryActionIsCheckoutDeeplink = post.secondaryActionDeeplink?.contains("/items/purchase") ?: false,
			imageUrl = post.imageUrl,
			videoUrl = videoUrlToUse,
			videoType = videoType,
			foregroundColor = fgColor,
			uiButtonColor = fgButtons,
			backgroundColor = bgColor,
			tags = post.tags
		)
		// The POST type lets the stream pick the matching view for this item.
		return BringInspirationStreamItemViewModel<BringInspirationPostViewModel>(
			type = StreamItemType.POST,
			item = inspirationPostViewModel
		)
	}

	/**
	 * An action counts as valid unless both its link and deeplink are null or blank. For example,
	 * a link of " " with a null deeplink gives false.
	 */
	private fun isPrimaryActionValid(post: BringInspirationStreamContent.BringInspirationStreamPost): Boolean {
		return !(post.primaryActionLink.isNullOrBlank() && post.primaryActionDeeplink.isNullOrBlank())
	}

	private fun isSecondaryActionValid(post: BringInspirationStreamContent.BringInspirationStreamPost): Boolean {
		return !(post.secondaryActionLink.isNullOrBlank() && post.secondaryActionDeeplink.isNullOrBlank())
	}

	/**
	 * The order of checks makes DASH win when both URLs are present.
	 */
	private fun getPostVideoType(inspirationStreamPost: BringInspirationStreamContent.BringInspirationStreamPost): ExoPlayerVideoType {
		return when {
			inspirationStreamPost.videoDASHStreamUrl.isNotNullOrBlank() -> ExoPlayerVideoType.DASH
			inspirationStreamPost.videoUrl.isNotNullOrBlank() -> ExoPlayerVideoType.STANDARD
			else -> ExoPlayerVideoType.NONE
		}
	}

	/**
	 * Returns null for any content class without a registered lambda, so callers must handle
	 * unmapped content.
	 */
	fun mapInspirationStreamItem(content: BringInspirationStreamContent): BringInspirationStreamItemViewModel<Any>? {
		return mapperMap[content::class.java]?.invoke(content)
	}

	companion object {
		/**
		 * Lives in the companion so it can be called without a mapper instance. Any type other
		 * than TEMPLATE maps to RECIPE.
		 */
		fun mapBringTemplateViewModel(bringTemplate: BringInspirationStreamContent.BringInspirationStreamTemplate, shoppableTemplateEnabled: Boolean): BringTemplateViewModel {
			val type = if (bringTemplate.type == BringTemplateType.TEMPLATE) BringTemplateViewModelType.TEMPLATE else BringTemplateViewModelType.RECIPE
			// Arguments are positional, so their order must match the BringTemplateViewModel
			// constructor exactly.
			return BringTemplateViewModel(
				bringTemplate.uuid,
				type,
				bringTemplate.contentSrcUrl,
				bringTemplate.name,
				bringTemplate.author,
				bringTemplate.imageUrl,
				bringTemplate.linkOutUrl,
				bringTemplate.isPromoted,
				bringTemplate.attribution,
				bringTemplate.tags,
				shoppableTemplateEnabled
			)
		}
	}
}
