/*
 * Pairs a message configuration with its shown run, optional shown date and two immediate-action
 * flags.
 */
package ch.evtevex.bring.misc.messages.model

data class BringMessage(
		val config: BringMessageConfiguration,
		val shownOnRun: Long,
		val shownOnDate: Long?,
		val shouldForceActivatorNow: Boolean,
		val shouldDismissNow: Boolean
)
