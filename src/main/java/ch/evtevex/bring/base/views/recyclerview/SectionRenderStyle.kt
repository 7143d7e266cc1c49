package ch.evtevex.bring.base.views.recyclerview

/**
 * How a closed section is drawn in the list, depending on its neighbours: see
 * getRenderStyleForSection.
 */
enum class SectionRenderStyle {

    CARD,
    TOP_CARD,
    BOTTOM_CARD,
    INLINE
}
