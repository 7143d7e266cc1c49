/*
 * Display model for one delivery hour, as shown by DeliveryHourCell.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

internal data class Hour(
	val id: String,
	val hour: String,
	val price: CharSequence,
	val enabled: Boolean,
	val selected: Boolean
)
