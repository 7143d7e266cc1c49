/*
 * Callback for taps that land on a hotspot of type T or anywhere else.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview

public interface OnHotspotImageViewListener<T> {

  fun onHotspotTapped(hotspot: T)
  fun onNonHotspotTapped()
}
