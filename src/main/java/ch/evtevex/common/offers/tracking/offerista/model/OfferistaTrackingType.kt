/*
 * Lists tracking event kinds for brochures, brochure pages and stores.
 */
package ch.evtevex.common.offers.tracking.offerista.model

import androidx.annotation.Keep

@Keep
enum class OfferistaTrackingType {
    BROCHUREPAGE_DURATION,
    BROCHURE_IMPRESSION,
    BROCHURE_CLICK,
    BROCHUREPAGE_VIEW,
    BROCHUREPAGE_CLICKOUT,
    STORE_CLICK,
    STORE_DURATION,
}
