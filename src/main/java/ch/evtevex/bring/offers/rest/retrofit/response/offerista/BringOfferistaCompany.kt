/*
 * Holds one company entry; id defaults to 0 and logo to null, while title must always be given.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringOfferistaCompany(
    val id: Long = 0,
    val title: String,
    val logo: BringOfferistaPageResult.PagesItem.Image? = null,
) : BringR8Keeper
