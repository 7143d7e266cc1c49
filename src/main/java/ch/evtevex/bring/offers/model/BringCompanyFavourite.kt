/*
 * A company favourite with an optional store id, read and written as JSON through Moshi.
 */
package ch.evtevex.bring.offers.model

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringCompanyFavourite(val uuid: String, val companyId: String, val storeId: String?) : BringR8Keeper
