/*
 * Parsing fills in id 0 and a null logo when absent, but title is required.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringOfferistaCompany(
		val id: Long = 0,
		val title: String,
		val logo: BringOfferistaPageResult.PagesItem.Image? = null,
)
