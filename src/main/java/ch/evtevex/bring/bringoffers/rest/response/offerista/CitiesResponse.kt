/*
 * Maps a city lookup's JSON onto Moshi classes with generated adapters: a required result with a
 * total and a list of cities.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CitiesResponse(val result: Result) {

    /**
     * Unlike total, cities has no default, so a reply missing it, or missing result, fails to
     * parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Result(val total: Int = 0,
                      val cities: List<CitiesItem>)

    /**
     * Distance and coordinates stay strings, empty when absent.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class CitiesItem(val id: Int = 0,
                          val href: String = "",
                          val resource: String = "",
                          val distance: String = "",
                          val title: String = "",
                          val uniqueTitle: String = "",
                          val latitude: String = "",
                          val longitude: String = "")
}
