/*
 * Tells whether the gallery auto-opened the next or previous brochure, or neither.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

enum class BrochureGalleryJump {
    NONE, NEXT, PREVIOUS
}
