/*
 * Jump choice carried by BrochureGalleryParameters and parcelled by its name.
 */
package ch.evtevex.bring.offers.ui.viewer

enum class BrochureGalleryJump {
    NONE, NEXT, PREVIOUS
}
