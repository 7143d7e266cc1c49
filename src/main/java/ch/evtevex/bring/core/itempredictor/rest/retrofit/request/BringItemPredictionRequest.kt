/*
 * Request body carrying the item identifier to predict details for.
 */
package ch.evtevex.bring.core.itempredictor.rest.retrofit.request

data class BringItemPredictionRequest(private val itemId: String)
