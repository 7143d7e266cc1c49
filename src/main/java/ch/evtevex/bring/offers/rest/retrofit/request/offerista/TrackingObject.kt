/*
 * Identifies a tracked item by id, an optional page and a type, defaulting to zero or empty.
 */
package ch.evtevex.bring.offers.rest.retrofit.request.offerista

data class TrackingObject(
    private val id: Long = 0,
    private val page: Int? = 0,
    private val type: String = ""
)
