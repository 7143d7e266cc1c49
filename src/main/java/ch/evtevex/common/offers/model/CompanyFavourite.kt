/*
 * Favourite company record with a Moshi-generated adapter; only favouriteIdentifier and source are
 * required, the other identifiers may be null.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanyFavourite(
	val favouriteIdentifier: String,
	val source: OffersSource,
	val providerId: String?,
	val companyIdentifier: String?,
	val storeIdentifier: String?)
