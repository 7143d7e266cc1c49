/*
 * One curie entry: name is the prefix used in keys such as content:retailer, href is its target,
 * and templated marks href as a URI template.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CuriesItem(

        @field:SerializedName("templated")
        val templated: Boolean = false,

        @field:SerializedName("name")
        val name: String = "",

        @field:SerializedName("href")
        val href: String = ""
)
