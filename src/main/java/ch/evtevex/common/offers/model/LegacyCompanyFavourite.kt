/*
 * Deprecated favourite record of uuid, companyId and optional storeId, parsed by a generated Moshi
 * adapter.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Deprecated("")
data class LegacyCompanyFavourite(
	val uuid: String,
	val companyId: String,
	val storeId: String?)
