package ch.evtevex.bring.discounts.model

/**
 * Holds information for a provider's store map marker.
 *
 * Colors are given as hex values.
 */
data class BringDiscountStoreMapMarker(
    val encodedBase64Image: String?,
    val foregroundColor: String,
    val backgroundColor: String,
) {

    /** Default marker without image, with a black foreground and a white background. */
    constructor() : this(
        encodedBase64Image = null,
        foregroundColor = "#000000",
        backgroundColor = "#FFFFFF",
    )
}
