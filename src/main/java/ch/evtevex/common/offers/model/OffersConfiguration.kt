/*
 * Moshi-generated adapter parses the offers configuration; any absent field falls back to its
 * Kotlin default, so the brochure viewer settings are never null.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * Keep stops shrinking from removing or renaming a class that Moshi reflects on.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OffersConfiguration(
        val providerId: String? = null,
        val onboarding: String? = null,
        val favouriteConfig: String? = null,
        val brochureViewerConfig: BrochureViewerConfiguration = BrochureViewerConfiguration(),
        val tracking: TrackingConfigurationResponse? = null
)
