/*
 * Has the same fields as the publishers CuriesItem but is a separate type, so the two packages'
 * lists cannot be interchanged.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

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
