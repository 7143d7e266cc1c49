/*
 * Names five content modules of the search front, such as recommendations and flavours.
 */
package ch.evtevex.bring.search.front.model

enum class BringSearchfrontModule {
    PRODUCT_RECOMMENDATIONS,
    SPECIFICATIONS,
    PRODUCT_FLAVOURS,
    PANTRY_PREDICTIONS,
    ENGAGEMENT_ACTION
}
