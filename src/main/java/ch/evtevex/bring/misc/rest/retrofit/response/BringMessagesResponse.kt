/*
 * Wraps the list of BringMessageResponse entries read from a response.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringMessagesResponse(val messages: List<BringMessageResponse>)
