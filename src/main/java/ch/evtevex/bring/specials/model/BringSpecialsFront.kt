/*
 * Models the outcome of loading a specials front. It is either a Success, which carries header
 * fields and an ordered list of content modules, or a Failure, which wraps a network failure.
 * Modules and the items or templates they reference form closed sealed hierarchies, so an
 * exhaustive `when` must handle every subclass, including the data-less LastModule and Unknown
 * objects. Nothing here checks lastModuleLoaded against the contents of modules.
 */
package ch.evtevex.bring.specials.model

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

public sealed class BringSpecialsFront
{
	// On Success, @Transient marks the modules backing field as transient, so serializers that
	// honour that flag skip it; the emptyList() default applies only when the constructor actually
	// runs.
	@Suppress("MemberVisibilityCanPrivate")
	public data class Success(
		public val uuid: String,
		public val campaign: String? = null,
		public val landingPageHeaderImageUrl: String? = null,
		public val landingPageHeaderTitle: String? = null,
		public val landingPageHeaderSubtitle: String? = null,
		@Transient
		public val modules: List<BringSpecialsModule> = emptyList(),
		public val lastModuleLoaded: Boolean = false,
		public val isAd: Boolean = false,
		public val adIndicatorText: String? = null,
		public val tracking: TrackingConfigurationResponse? = null
	) : BringSpecialsFront()

	// Keeping the network failure lets callers tell a failed load apart from a Success whose
	// modules list is empty.
	@Suppress("MemberVisibilityCanPrivate")
	public data class Failure(
		val failure: NetworkResult.Failure
	) : BringSpecialsFront()

	@Suppress("MemberVisibilityCanPrivate")
	public sealed class BringSpecialsModule
	{
		// itemIds holds Item wrappers rather than raw strings, and each Item carries only its
		// itemId.
		public data class ItemsModule(val itemIds: List<BringSpecialsModel.Item>, val title: String?, val attribution: String?, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		// Height precedes width, so positional callers that swap them invert the ratio.
		public data class PromotedTemplateModule(val title: String, val campaign: String?, val attribution: String?, val aspectRatioHeight: Int, val aspectRatioWidth: Int, val promotedTemplates: List<BringSpecialsModel.PromotedTemplate>, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		public object LastModule : BringSpecialsModule()
		public data class SpotlightItemsModule(val campaign: String?, val title: String?, val itemIds: List<BringSpecialsModel.Item>, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		// Unknown carries no fields, so nothing about an unrecognised module survives in this
		// model.
		public object Unknown : BringSpecialsModule()
		public data class SectionLeadModule(val imageUrl: String, val campaign: String?, val deeplink: String?, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		public data class HeroGenericModule(val campaign: String?, val title: String?, val attribution: String?, val imageUrl: String, val deeplink: String?, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		// Unlike the other modules, this one requires non-null text, primaryActionText and
		// deeplink, and has its own isAd flag.
		public data class InspirationPostModule(val title: String?, val attribution: String?, val campaign: String?, val imageUrl: String, val text: String, val primaryActionText: String, val deeplink: String, val isAd: Boolean, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
	}

	@Suppress("MemberVisibilityCanPrivate")
	public sealed class BringSpecialsModel
	{
		public data class Item(val itemId: String) : BringSpecialsModel()
		// isAd and isPromoted are independent flags, and likeCount is a plain Int with no bounds
		// applied here.
		public data class PromotedTemplate(
			val uuid: String,
			val contentUuid: String,
			val contentSrcUrl: String,
			val type: String,
			val tags: List<String>,
			val title: String,
			val attribution: String?,
			val campaign: String?,
			val imageUrl: String,
			val isAd: Boolean,
			val isPromoted: Boolean,
			val likeCount: Int,
			val tracking: TrackingConfigurationResponse?
		) : BringSpecialsModel()
	}
}
