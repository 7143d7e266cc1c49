/*
 * Carries only an item's id, name and specification, all required.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class NotAvailableItemResponse(
    val itemId: String,
    val name: String,
    val specification: String,
)
