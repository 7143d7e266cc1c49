/*
 * Slide is one front-page module whose items are hero banners of three shapes, all under the
 * sealed HeroContent. Each item carries a campaign and tracking; the shapes differ in how a tap is
 * resolved: brochure ids, a navigation path, or a deeplink.
 */
package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * A carousel of hero banners, in the order of the response.
 */
data class Slide(
        val slides: List<HeroContent>,
        override val contentLoader: OffersFront.ModuleLoader?,
        val positionAfterBrochure: Int?
) : OffersFront.Module() {

    /**
     * Image is optional here, and brochure may be null alongside a non-empty brochureIds list.
     */
    data class HeroBrochure(
            val attribution: String?,
            val title: String?,
            val image: String?,
            override val campaign: String?,
            val brochureIds: List<String>,
            val brochure: Brochure?,
            override val tracking: TrackingConfigurationResponse?
    ) : HeroContent()

    data class HeroBrochureList(
            val attribution: String?,
            val title: String?,
            val image: String,
            override val campaign: String?,
            val navigation: Navigation,
            override val tracking: TrackingConfigurationResponse?
    ) : HeroContent()

    /**
     * Sealed, so a when over HeroContent must handle exactly HeroBrochure, HeroBrochureList and
     * HeroGeneric.
     */
    sealed class HeroContent {
        abstract val campaign: String?
        abstract val tracking: TrackingConfigurationResponse?
    }

    data class HeroGeneric(
            val attribution: String?,
            val title: String?,
            val image: String,
            override val campaign: String?,
            val deeplink: String,
            override val tracking: TrackingConfigurationResponse?
    ) : HeroContent()

    /**
     * Path is required, but title may be null.
     */
    data class Navigation(val path: String, val title: String?)
}
