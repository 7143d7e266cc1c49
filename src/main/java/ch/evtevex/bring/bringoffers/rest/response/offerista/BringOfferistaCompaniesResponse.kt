/*
 * Moshi parses the companies response through a generated adapter; result and companies have no
 * defaults, so each must be present.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringOfferistaCompaniesResponse(
		val result: Result) {

	@Keep
	@JsonClass(generateAdapter = true)
	data class Result(val companies: List<BringOfferistaCompany>)
}
