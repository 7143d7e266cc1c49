/*
 * Response body with the shortened link and a preview link.
 */
package ch.evtevex.bring.firebase.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class ShortenDynamicLinkResponse(
        val shortLink: String,
        val previewLink: String
)
