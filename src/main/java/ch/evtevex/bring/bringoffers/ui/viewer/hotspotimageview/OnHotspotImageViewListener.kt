/*
 * Callback contract for taps on a hotspot area or on the image background.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview

interface OnHotspotImageViewListener {
    fun onHotspotAreaTapped(hotspotItem: HotspotItem)
    fun onBackgroundTapped()
}
