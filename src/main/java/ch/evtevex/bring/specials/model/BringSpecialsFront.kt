package ch.evtevex.bring.specials.model

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * Sealed, so a `when` over a front result is exhaustive with only Success and Failure.
 */
public sealed class BringSpecialsFront
{
	// The transient marker puts the modules field outside JVM serialization and any serializer
	// that honours that modifier, but modules still counts in equals, hashCode and copy().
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

	@Suppress("MemberVisibilityCanPrivate")
	public data class Failure(
		val failure: NetworkResult.Failure
	) : BringSpecialsFront()

	@Suppress("MemberVisibilityCanPrivate")
	public sealed class BringSpecialsModule
	{
		// Destructuring and copy() follow this private order, so component1() is itemIds, not the
		// first public constructor argument.
		public data class ItemsModule private constructor(val itemIds: ArrayList<*>, val title: String?, val attribution: String?, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		{
			// Public argument order differs from the property order used by equals, hashCode and toString
			public constructor(tracking: TrackingConfigurationResponse?, title: String?, attribution: String?, itemIds: ArrayList<*>) : this(itemIds, title, attribution, tracking)
		}
		// Height precedes width, so positional callers that swap them invert the ratio. Elements
		// of promotedTemplates are not typed, so readers must cast them.
		public data class PromotedTemplateModule(val title: String, val campaign: String?, val attribution: String?, val aspectRatioHeight: Int, val aspectRatioWidth: Int, val promotedTemplates: ArrayList<*>, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		// A singleton, so equality is identity and it carries no data.
		public object LastModule : BringSpecialsModule()
		// As above, component1() here is campaign, not tracking.
		public data class SpotlightItemsModule private constructor(val campaign: String?, val title: String?, val itemIds: ArrayList<*>, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		{
			// Public argument order differs from the property order used by equals, hashCode and toString
			public constructor(tracking: TrackingConfigurationResponse?, campaign: String?, title: String?, itemIds: ArrayList<*>) : this(campaign, title, itemIds, tracking)
		}
		public object Unknown : BringSpecialsModule()
		public data class SectionLeadModule(val imageUrl: String, val campaign: String?, val deeplink: String?, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		public data class HeroGenericModule(val campaign: String?, val title: String?, val attribution: String?, val imageUrl: String, val deeplink: String?, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
		public data class InspirationPostModule(val title: String?, val attribution: String?, val campaign: String?, val imageUrl: String, val text: String, val primaryActionText: String, val deeplink: String, val isAd: Boolean, val tracking: TrackingConfigurationResponse?) : BringSpecialsModule()
	}

	@Suppress("MemberVisibilityCanPrivate")
	public sealed class BringSpecialsModel
	{
		public data class Item(val itemId: String) : BringSpecialsModel()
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
