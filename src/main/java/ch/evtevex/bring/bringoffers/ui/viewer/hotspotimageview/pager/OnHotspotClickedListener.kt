package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

/**
 * Callback for handling hotspot click events.
 *
 * @param H Hotspot of given implementation.
 */
interface OnHotspotClickedListener<H> {

    /**
     * Called when a hotspot has been clicked.
     *
     * @param hotspot hotspot that was clicked.
     */
    fun onHotspotClicked(hotspot: H)
}
