/*
 * Request body the shortener service sends to create a short link, with adapters generated by
 * Moshi; the attribution nests a config id with the feature and type values.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringCreateShortDynamicLinkRequest(
        val deeplinkPath: String?,
        val minAndroidVersion: String? = null,
        val minIOSVersion: String? = null,
        val socialMediaImage: String?,
        val socialMediaTitle: String?,
        val socialMediaDescription: String?,
        val attribution: Attribution?
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Attribution(
            val configId: String,
            val configValues: Config
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Config(
                val feature: String?,
                val type: String?
        )
    }
}
