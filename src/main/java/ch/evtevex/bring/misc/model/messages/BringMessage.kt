/*
 * Immutable message state: a configuration plus run, date and two boolean flags, each defaulted
 * except config.
 */
package ch.evtevex.bring.misc.model.messages

data class BringMessage(
        val config: BringMessageConfiguration,
        val shownOnRun: Long = -1L,
        val shownOnDate: Long? = null,
        val shouldForceActivatorNow: Boolean = false,
        val shouldDismissNow: Boolean = false)
