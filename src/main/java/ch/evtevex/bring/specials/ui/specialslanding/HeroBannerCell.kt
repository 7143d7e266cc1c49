/*
 * Describes one hero banner row in a recycler list; its diff checks treat the image URL as the
 * banner's identity.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class HeroBannerCell(
    val title: String?,
    val attribution: String?,
    val campaign: String?,
    val imageUrl: String,
    val deeplink: String?,
    val trackingConfig: TrackingConfigurationResponse?
) : BringRecyclerViewCell {

    /**
     * Identity rests only on imageUrl, so two banners with the same image count as one item even
     * when their texts differ.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is HeroBannerCell && imageUrl == other.imageUrl
    /**
     * Checks every field except imageUrl.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is HeroBannerCell && deeplink == other.deeplink && campaign == other.campaign && title == other.title && attribution == other.attribution && trackingConfig == other.trackingConfig

    /**
     * The constant 8 keeps banner rows apart from other cell kinds, such as InspirationPostCell's
     * 9.
     */
    override val viewType: Int
        get() = 8
}
