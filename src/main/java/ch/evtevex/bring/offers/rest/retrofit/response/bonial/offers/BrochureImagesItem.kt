/*
 * One brochure image, given as a size label and a URL, both defaulting to empty.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class BrochureImagesItem(
    val size: String = "",
    val url: String = ""
)
