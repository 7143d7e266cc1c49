/*
 * Carries the list of onEnter tracking links for a brochure; it may be null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class ExternalTracking(
        val onEnterLinks: List<OnEnterLinksItem?>? = null
)
