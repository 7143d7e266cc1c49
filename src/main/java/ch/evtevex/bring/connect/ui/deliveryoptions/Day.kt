package ch.evtevex.bring.connect.ui.deliveryoptions

import org.joda.time.DateTime

/**
 * Display model for one delivery day cell: the day it stands for, its weekday name and date label,
 * whether it has hours to deliver in and whether it is the chosen day.
 */
internal data class Day(
	val id: DateTime,
	val weekDayName: String,
	val date: String,
	val enabled: Boolean,
	val selected: Boolean
)
