/*
 * Exhaustive when makes any new constant fail to compile until mapped; BRING_ODM maps to BRING.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

@Keep
enum class Source {
    OFFERISTA,

    BRING_ODM;

    fun toOffersSource() = when (this) {
        OFFERISTA -> OffersSource.OFFERISTA
        BRING_ODM -> OffersSource.BRING
    }
}
