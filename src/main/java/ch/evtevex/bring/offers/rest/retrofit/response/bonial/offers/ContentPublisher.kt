/*
 * Holds a single href from the offers response, empty text by default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class ContentPublisher(
        val href: String = ""
)
