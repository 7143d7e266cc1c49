/*
 * Nullable server payload for a list's recommendations. isValid rejects a null or empty item list
 * and needs name to pass isNotNullOrBlank.
 */
package ch.evtevex.bring.ad.recommendations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

@Keep
class RecommendationsResponse(val name: String?, val items: List<RecommendedItemResponse>?) {

    fun isValid(): Boolean {
        return name.isNotNullOrBlank() && !items.isNullOrEmpty()
    }

    @Keep
    class RecommendedItemResponse(val itemId: String, val type: String)
}
