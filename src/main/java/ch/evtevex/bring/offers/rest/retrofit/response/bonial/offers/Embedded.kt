/*
 * Wraps the embedded brochure list, whose JSON key "content:brochures" holds a colon and so needs
 * an explicit serialized name.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Embedded(
        @field:SerializedName(value = "content:brochures") val contentBrochures: List<ContentBrochuresItem?>? = null
)
