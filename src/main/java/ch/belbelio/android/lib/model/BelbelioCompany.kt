/*
 * Holds a required provider id and company identifier plus an optional store identifier.
 */
package ch.belbelio.android.lib.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BelbelioCompany(

    val providerId: String,

    val companyIdentifier: String,

    val storeIdentifier: String?
)
