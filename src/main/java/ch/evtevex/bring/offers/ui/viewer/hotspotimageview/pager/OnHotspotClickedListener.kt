/*
 * Receives the clicked hotspot of type T.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager

interface OnHotspotClickedListener<T> {

  fun onHotspotClicked(hotspot: T)

}
