/*
 * Screen width, height and scale for a tracking request, all defaulting to zero.
 */
package ch.evtevex.bring.offers.rest.retrofit.request.offerista

data class Screen(
    private val width: Int = 0,
    private val height: Int = 0,
    private val scale: Float = 0f
)
