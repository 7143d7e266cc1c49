/*
 * Carries a prediction response: two cycle values, the last purchase time, a transaction count and
 * an item-product mapping.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
data class PredictionItemsResponse(
        val cycle: Double,
        val currentCycle: Double,
        val lastPurchase: DateTime,
        val totalTransactions: Int,
        val mapping: ItemProductMappingResponse
)
