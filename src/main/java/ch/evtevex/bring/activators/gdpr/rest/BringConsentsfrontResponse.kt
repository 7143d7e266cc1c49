/*
 * Moshi-generated adapters parse the consents front JSON into this nullable model, and @Keep stops
 * shrinking from removing it. BringGdprService turns it into a BringGdprConfig, defaulting absent
 * values such as showButtonsFixed to false.
 */
package ch.evtevex.bring.activators.gdpr.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringConsentsfrontResponse(
    val consentsTitle: String? = null,
    val consentsDescription: String?,
    val consentsChangedText: String?,
    val consents: List<Consent>? = null,
    val multipleConsentPartialAcceptButtonTitle: String? = null,
    val multipleConsentsAllAcceptButtonTitle: String? = null,
    val singleConsentAcceptButtonTitle: String? = null,
    val singleConsentDeclineButtonTitle: String? = null,
    val showButtonsFixed: Boolean? = null
) {

    /**
     * State, type and version stay raw strings here; GdprValueMapper turns state into an enum and
     * fills in missing values.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Consent(
        val description: String? = null,
        val state: String? = null,
        val title: String? = null,
        val type: String? = null,
        val version: String? = null
    )
}
