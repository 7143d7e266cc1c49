package ch.evtevex.bring.connect.ui

/**
 * Tells which screen or flow an add or remove came from; it travels with the event in
 * AddRemoveProductEventWithMode and AddRemovStorefrontProductEvent.
 */
enum class AddRemoveProductMode {
    /**
     * The product is added using the mapping flow.
     */
    MAPPING,

    /**
     * The product is added using the prediction flow.
     */
    PREDICTION,

    /**
     * The product is added via a manual mapping flow.
     */
    MAPPING_MANUAL,

    /**
     * The product is added via a manual supermarket flow.
     */
    SUPERMARKET_MANUAL,

    /**
     * The product is added via a persistent mapping flow.
     */
    MAPPING_PERSISTED,

    /**
     * The product is added via a persistent supermarket flow.
     */
    SUPERMARKET_PERSISTED,

    /**
     * The product is added via the partner.
     */
    PARTNER,

    /**
     * The product is added via the more screen.
     */
    MORE,

    /**
     * The product is added via the main screen.
     */
    ON_MAIN,

    /**
     * The product is added via the promotions.
     */
    PROMOTIONS,

    /**
     * The product is added via all promotions.
     */
    ALL_PROMOTIONS,

    /**
     * The product is added from the basket.
     */
    BASKET,

    /**
     * The product is added from the order details.
     */
    ORDER_DETAIL,

    /**
     * The product is added from a shoppable template.
     */
    SHOPPABLE_TEMPLATE,

    /**
     * The product is added from a shoppable list.
     */
    SHOPPABLE_LIST
}
