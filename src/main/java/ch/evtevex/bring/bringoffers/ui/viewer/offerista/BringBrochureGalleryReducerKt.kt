/*
 * Turns a brochure page into a hotspot pager image for a display mode. The discount modes place
 * one hotspot per discount, and the linkout mode places one hotspot per clickout. Each hotspot
 * carries the mode's indicator type. The file also picks an icon per mode and checks favourites.
 */
@file:JvmName("BringBrochureGalleryReducerKt")

package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import androidx.annotation.DrawableRes
import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea.IndicatorType
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotPagerImage
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochurePage
import ch.evtevex.common.offers.model.CompanyFavourite

/**
 * True when any favourite has the brochure's company identifier; an empty list gives false.
 */
internal fun isBrochureFavoured(brochure: Brochure, favourites: List<CompanyFavourite>): Boolean =
  favourites.any { it.companyIdentifier == brochure.companyIdentifier }

fun BrochurePage.mapHotspots(mode: HotspotDisplayMode): HotspotPagerImage {
  val page = this
  // The two discount modes build the same hotspots and differ only in their indicator type.
  val hotspots = when (mode) {
    HotspotDisplayMode.A2L_PULSE -> discountsToHotspots(page.discounts, mode.getIndicatorType())
    HotspotDisplayMode.LINKOUTS -> {
      val indicatorType = mode.getIndicatorType()
      // Each clickout keeps its left, top, width and height as given and carries its URL.
      page.clickOuts.map { clickout ->
        PercentHotspotArea(
          clickout.left,
          clickout.top,
          clickout.width,
          clickout.height,
          HotspotItem.Linkout(clickout.url),
          indicatorType,
        )
      }
    }
    HotspotDisplayMode.A2L_DEBUG_BOXES -> discountsToHotspots(page.discounts, mode.getIndicatorType())
  }
  // A page with no discounts or clickouts gets an empty hotspot list next to its image URL.
  return HotspotPagerImage(page.brochureImage.url, hotspots)
}

fun HotspotDisplayMode.getIndicatorType(): IndicatorType {
  return when (this) {
    HotspotDisplayMode.A2L_PULSE -> IndicatorType.DISCOUNT_PULSE
    HotspotDisplayMode.LINKOUTS -> IndicatorType.LINKOUT
    HotspotDisplayMode.A2L_DEBUG_BOXES -> IndicatorType.DEBUG_BOX
  }
}

/**
 * Drawable for each mode, chosen exhaustively like the indicator type.
 */
@get:DrawableRes
val HotspotDisplayMode.iconRes: Int
  get() = when (this) {
    HotspotDisplayMode.A2L_PULSE -> R.drawable.ic_add_to_list
    HotspotDisplayMode.LINKOUTS -> R.drawable.ic_arrow_long_top_right
    HotspotDisplayMode.A2L_DEBUG_BOXES -> R.drawable.ic_debug_boxes
  }

/**
 * Keeps the order of the discounts and copies each discount's box into a new ArrayList.
 */
fun discountsToHotspots(discounts: List<BrochureDiscount>, indicatorType: IndicatorType): ArrayList<PercentHotspotArea> =
  discounts.mapTo(arrayListOf()) { discount ->
    PercentHotspotArea(
      discount.left,
      discount.top,
      discount.width,
      discount.height,
      HotspotItem.Discount(discount),
      indicatorType,
    )
  }
