/*
 * Compares the first selected slot id with the current one. Two nulls count as unchanged.
 */
package ch.evtevex.bring.connect.model

data class BringConnectDeliverySelection(private val initialSelectedSlotId: String?, val currentlySelectedSlotId: String?) {
    
    fun hasChanged(): Boolean = initialSelectedSlotId != currentlySelectedSlotId

}
