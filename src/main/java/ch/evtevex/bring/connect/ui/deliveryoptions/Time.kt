/*
 * Plain value holder: optional slot id, two display strings, enabled and selected flags.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

data class Time(
  val slotId: String?,
  val fromToTime: String,
  val price: String,
  val enabled: Boolean,
  val selected: Boolean
)
