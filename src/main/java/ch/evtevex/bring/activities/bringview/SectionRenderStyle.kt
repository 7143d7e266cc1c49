/*
 * Named ways a section of the main view can be rendered.
 */
package ch.evtevex.bring.activities.bringview

enum class SectionRenderStyle {

    CARD,
    TOP_CARD,
    BOTTOM_CARD,
    INLINE,
    OFFERS_CARD
}
