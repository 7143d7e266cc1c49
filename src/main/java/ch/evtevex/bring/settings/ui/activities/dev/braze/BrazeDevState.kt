package ch.evtevex.bring.settings.ui.activities.dev.braze

import ch.evtevex.bring.core.braze.banners.BrazeBannerPlacement

/**
 * Snapshot of the Braze SDK state plus the inputs that drive its gate.
 */
data class BrazeDevState(
    val userName: String?,
    val email: String?,
    val country: String,
    val language: String,
    /** The last known Braze user id, or null if none has been stored */
    val publicId: String?,
    val isSdkEnabled: Boolean,
    val isCountrySupported: Boolean,
    /** One entry per [BrazeBannerPlacement], in enum order, mapping to "banner available?" */
    val bannerPlacements: Map<BrazeBannerPlacement, Boolean>,
)
