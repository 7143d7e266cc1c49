/*
 * Pairs one page's image url with the hotspot areas given for it in percent.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea

public data class HotspotPagerImage(public val imageUrl: String,
                                    public val percentHotspotAreas: List<PercentHotspotArea>)
