/*
 * Holds the retailer link that Gson reads from href; an absent key leaves it as an empty string.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentRetailer(

        @field:SerializedName("href")
        val href: String = ""
)
