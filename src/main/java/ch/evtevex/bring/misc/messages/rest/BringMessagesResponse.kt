/*
 * This is the top-level body of the message fetch, holding the list of messages.
 */
package ch.evtevex.bring.misc.messages.rest

import androidx.annotation.Keep

@Keep
data class BringMessagesResponse(val messages: List<BringMessageResponse>)
