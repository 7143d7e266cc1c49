package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

/**
 * percentHotspotAreas is passed unchanged to setPercentHotspotAreas of the page view.
 */
data class HotspotPagerImage(val imageUrl: String, val percentHotspotAreas: ArrayList<*>)
