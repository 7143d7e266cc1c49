/*
 * Pairs a message view model with its message type; BringViewMessageCell takes its view type and
 * its identifier from these two values.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.misc.messages.BringMessageViewModel
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration

data class BringViewMessageState(
        val messageViewModel: BringMessageViewModel,
        val messageType: BringMessageConfiguration.BringMessageType,
)
