/*
 * Carries an optional title and an optional product list that defaults to null.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class PromotionsResponse(
        val title: String?,
        val products: List<ConnectProductResponse>? = null
)
