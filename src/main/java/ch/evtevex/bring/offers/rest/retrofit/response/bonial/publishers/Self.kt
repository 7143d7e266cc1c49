/*
 * Holds the link to the publisher resource itself, read from the href key.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Self(

        @field:SerializedName("href")
        val href: String = ""
)
