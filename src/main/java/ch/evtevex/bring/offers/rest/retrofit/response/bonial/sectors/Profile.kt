/*
 * Holds the profile link read from href; it is empty when the key is absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Profile(

        @field:SerializedName("href")
        val href: String = ""
)
