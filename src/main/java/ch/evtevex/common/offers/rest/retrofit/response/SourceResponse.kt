/*
 * Response-side offers source enum, convertible to the OffersSource model.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.offers.model.OffersSource

@Keep
enum class SourceResponse {
    OFFERISTA,
    BRING_ODM;

    /**
     * The when has no else branch, so a new constant fails compilation until it is mapped here.
     */
    fun toOffersSource(): OffersSource {
        return when (this) {
            OFFERISTA -> OffersSource.OFFERISTA
            BRING_ODM -> OffersSource.BRING
        }
    }
}
