/*
 * Names each kind of offers-front cell; cells expose and reducers match these by ordinal, so
 * reordering the constants changes every view type number.
 */
package ch.evtevex.bring.offers.ui.offersfront

enum class BringOffersfrontViewType {
    BROCHURE_LIST,
    LOADING,
    TITLE,
    TITLE_WITH_NAVIGATION,
    LOCATION_ACTIVATOR,
    LOCATION_ACTIVATOR_SMALL,
    LOCATION_GO_TO_SETTINGS,
    OFFLINE,
    EMPTY,
    EMPTY_NO_LOCATION,
    HERO_LIST,
    COMPANY_SELECTOR,
    SINGLE_PRODUCTS,
    DISCOUNTS
}
