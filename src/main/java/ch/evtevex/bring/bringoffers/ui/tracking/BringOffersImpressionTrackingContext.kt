package ch.evtevex.bring.bringoffers.ui.tracking

/**
 * Where brochure impressions are counted: the main (list) tab, the offers tab or a brochure list.
 */
enum class BringOffersImpressionTrackingContext {
    BROCHURES_ON_MAIN,
    BROCHURES_ON_OFFERS,
    BROCHURES
}
