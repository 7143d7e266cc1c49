package ch.evtevex.common.offers.ui

/**
 * View types of the hero banner cells; the cells report the ordinal (HeroGenericCell 0,
 * HeroBrochureCell 1, HeroBrochureListCell 2), so entry order matters.
 */
enum class HeroBannerTypes {
    Generic,
    Brochure,
    BrochureList
}
