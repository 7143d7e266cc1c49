/*
 * Models what a tapped hotspot holds: either a brochure discount or a link-out URL.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview

import ch.evtevex.android.common.offer.BrochureDiscount

sealed interface HotspotItem {
    data class Discount(val brochureDiscount: BrochureDiscount) : HotspotItem
    data class Linkout(val url: String) : HotspotItem
}
