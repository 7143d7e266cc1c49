/*
 * Holds a publisher link that Gson reads from the JSON key href; it stays empty when the key is
 * absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentPublisher(

        @field:SerializedName("href")
        val href: String = ""
)
