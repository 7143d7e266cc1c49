/*
 * Holds Moshi-parsed discount label styling and converts it into the app's DiscountHighlight only
 * when every field is present.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.android.common.offer.DiscountHighlight
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BrochureDiscountHighlightResponse(
    val text: String?,
    val textColor: String?,
    val backgroundColor: String?,
) {
    /**
     * Returns null when text, textColor or backgroundColor is missing, so text with no
     * backgroundColor yields null; the checks let Kotlin smart-cast each field to non-null.
     */
    fun toDiscountHighlight(): DiscountHighlight? {
        if (text == null) {
            return null
        }

        if (textColor == null) {
            return null
        }

        if (backgroundColor == null) {
            return null
        }

        return DiscountHighlight(
            text = text, textColor = textColor, backgroundColor = backgroundColor
        )
    }
}
