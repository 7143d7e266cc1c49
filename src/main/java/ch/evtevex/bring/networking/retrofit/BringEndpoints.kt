/*
 * Describes one named set of service base addresses, one string per API, and normalises them so
 * each non-empty address ends in a slash. Equality, hashing and the text form all depend only on
 * name, so two instances with different addresses but the same name count as the same entry in
 * sets and maps.
 */
package ch.evtevex.bring.networking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringEndpoints(val name: String,
                          val coreApi: String,
                          val predictionApi: String,
                          val trackingApi: String,
                          val partnerApi: String,
                          val offersApi: String,
                          val adApi: String,
                          val discountsApi: String,
                          val userApi: String,
                          val pushApi: String) {

    /**
     * Label strings for each API; they are not read by any code in this class.
     */
    companion object {
        internal const val CORE_API_KEY = "Core"
        internal const val PREDICTION_API_KEY = "Prediction"
        internal const val TRACKING_API_KEY = "Tracking"
        internal const val OFFERS_API_KEY = "Offers"
        internal const val PARTNER_API_KEY = "Partner"
        internal const val AD_API_KEY = "Ad"
        internal const val DISCOUNT_API_KEY = "Discounts"
        internal const val USER_API_KEY = "User"
        internal const val PUSH_API_KEY = "Push"
    }

    /**
     * Only name is compared, replacing the data-class equality that would compare all ten fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is BringEndpoints && this.name == other.name
    }

    /**
     * Hashes name alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun toString(): String {
        return name
    }

    /**
     * Returns a copy with every address passed through the slash check, leaving name unchanged;
     * the original instance is not modified.
     */
    fun adjustPathIfRequired() = this.copy(
            coreApi = appendPathSeparatorIfRequired(this.coreApi),
            predictionApi = appendPathSeparatorIfRequired(this.predictionApi),
            trackingApi = appendPathSeparatorIfRequired(this.trackingApi),
            partnerApi = appendPathSeparatorIfRequired(this.partnerApi),
            offersApi = appendPathSeparatorIfRequired(this.offersApi),
            adApi = appendPathSeparatorIfRequired(this.adApi),
            discountsApi = appendPathSeparatorIfRequired(this.discountsApi),
            userApi = appendPathSeparatorIfRequired(this.userApi),
            pushApi = appendPathSeparatorIfRequired(this.pushApi)
    )

    /**
     * For example, "api/v1" becomes "api/v1/" and "api/v1/" is returned unchanged. An empty string
     * stays empty, so no lone "/" appears.
     */
    private fun appendPathSeparatorIfRequired(path: String): String {
        if (path.isEmpty()) {
            return path
        }
        return if (path.endsWith("/")) path else "$path/"
    }
}
