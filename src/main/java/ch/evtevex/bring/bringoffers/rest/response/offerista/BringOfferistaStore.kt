/*
 * A missing id parses as 0 and a missing company as null.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringOfferistaStore(
		val id: Long = 0,
		val company: BringOfferistaCompany? = null,
)
