/*
 * Holds a sector image's size label and URL, both empty by default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import androidx.annotation.Keep

@Keep
data class SectorImagesItem(val size: String = "", val url: String = "")
