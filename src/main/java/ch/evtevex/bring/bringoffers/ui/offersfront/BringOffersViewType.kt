package ch.evtevex.bring.bringoffers.ui.offersfront

/**
 * View types of the offers front list. Cells report the ordinal as their viewType (some of them as
 * a plain number), so entry order matters.
 */
enum class BringOffersViewType {
    LOADING,
    BRING_BROCHURE_LIST,
    TITLE_WITH_MORE,
    INDUSTRY_FILTER,
    LOCATION_ACTIVATION,
    LOCATION_ACTIVATION_SMALL,
    LOCATION_ACTIVATION_DENIED,
    BRING_OFFLINE_RELOAD,
    BRING_EMPTY_OFFERS,
    BRING_EMPTY_BROCHURE_LIST,
    BRING_BANNER_HERO_LIST,
    COMPANY_SELECTOR,
    TITLE,
    PROVIDER_WITH_OFFERS,
    PROVIDER,
    BRING_EMPTY_STATE_NAVIGATE_TOP,
    SPACER,
    BRING_BROCHURE,
    BROCHURE_FORMAT_DYNAMIC,
    BRING_EMPTY_BROCHURE
}
