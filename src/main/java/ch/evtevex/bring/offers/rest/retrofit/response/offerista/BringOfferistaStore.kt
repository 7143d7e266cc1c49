/*
 * Describes one store read from JSON: an id that defaults to 0 and an optional company.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringOfferistaStore(
    val id: Long = 0,
    val company: BringOfferistaCompany? = null
) : BringR8Keeper
