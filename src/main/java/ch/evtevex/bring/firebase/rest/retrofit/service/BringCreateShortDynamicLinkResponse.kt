/*
 * Holds the shortened link string returned by the link-creation call.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringCreateShortDynamicLinkResponse(val shortDynamicLink: String)
