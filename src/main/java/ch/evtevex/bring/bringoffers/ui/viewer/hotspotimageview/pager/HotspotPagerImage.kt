/*
 * Pairs one brochure page image URL with its hotspot areas given in percent.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea

data class HotspotPagerImage(val imageUrl: String, val percentHotspotAreas: List<PercentHotspotArea>)
