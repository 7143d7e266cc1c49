/*
 * Holds the transfer screen's state, which is one mutable styled text that is null by default.
 */
package ch.evtevex.bring.connect.ui.transfer

import android.text.SpannableString

data class BringConnectTransferViewSate(
        private var itemsToRemove: SpannableString? = null
)
