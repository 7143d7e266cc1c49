/*
 * Describes one inspiration post row in a recycler list, flags whether it is an ad, and diffs
 * posts by image URL.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class InspirationPostCell(
    val title: String?,
    val attribution: String?,
    val campaign: String?,
    val imageUrl: String,
    val text: String,
    val primaryActionText: String?,
    val deeplink: String,
    val isAd: Boolean,
    val trackingConfig: TrackingConfigurationResponse?
) : BringRecyclerViewCell {

    /**
     * This is worked out from isAd when the cell is built: an ad gives "AdTracking" and any other
     * post gives "Content". It is not a constructor parameter, so copy recomputes it.
     */
    val category: String = if (isAd) "AdTracking" else "Content"

    /**
     * Posts are the same item whenever imageUrl matches, whatever their text or ad flag.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is InspirationPostCell && imageUrl == other.imageUrl
    /**
     * Unlike HeroBannerCell, this leaves out trackingConfig, so a change in tracking config alone
     * is not seen as a content change.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is InspirationPostCell && title == other.title && attribution == other.attribution && text == other.text && primaryActionText == other.primaryActionText && deeplink == other.deeplink && campaign == other.campaign && isAd == other.isAd
    override val viewType: Int
        get() = 9
}
