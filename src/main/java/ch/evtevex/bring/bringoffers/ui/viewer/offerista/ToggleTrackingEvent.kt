/*
 * Records a display-mode switch from one mode to another for one brochure.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

data class ToggleTrackingEvent(
    val previousMode: HotspotDisplayMode,
    val newMode: HotspotDisplayMode,
    val brochureId: String,
)
