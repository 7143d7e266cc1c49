package ch.evtevex.bring.bringoffers.tracking

/**
 * Tracking events of retail products (brochure products and discounts); triggerName is the event
 * name looked up in the tracking configuration.
 */
enum class BringOffersTrigger(val triggerName: String) {
    RETAIL_PRODUCT_OPEN_IN_BROCHURE("RetailProductOpenInBrochure"),
    RETAIL_PRODUCT_ADDED_FROM_BROCHURE("RetailProductAddedFromBrochure"),
    RETAIL_PRODUCT_REMOVED_FROM_BROCHURE("RetailProductRemovedFromBrochure"),
    RETAIL_PRODUCT_REMOVED_BROWSE("RetailProductRemovedBrowse"),
    RETAIL_PRODUCT_REMOVED_SEARCH("RetailProductRemovedSearch")
}
