/*
 * Holds a sector entry's curies, profile and self links; each is null when its JSON key is absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.sectors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Links(

        @field:SerializedName("curies")
        val curies: List<CuriesItem?>? = null,

        @field:SerializedName("profile")
        val profile: Profile? = null,

        @field:SerializedName("self")
        val self: Self? = null
)
