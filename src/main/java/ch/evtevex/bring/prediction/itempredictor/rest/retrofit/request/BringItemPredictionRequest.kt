/*
 * Holds the single item identifier that makes up an item prediction request.
 */
package ch.evtevex.bring.prediction.itempredictor.rest.retrofit.request

data class BringItemPredictionRequest(val itemId: String)
