/*
 * Holds the styled item text, which is null when no products are to be removed.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import android.text.SpannableString

data class BringConnectOrderSuccessfulViewSate(val itemsToRemove: SpannableString?)
