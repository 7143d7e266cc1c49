/*
 * Picks the first message from a list and decides whether to show it, based on how many runs have
 * passed since the last dismissal. If it is shown, the function returns a copy whose forced and
 * dismissed flags are set from its configuration. Each helper takes the current copy and returns
 * it unchanged or as a copy with one flag set. The flags build up in a fixed order: forcing by
 * runs, then forcing by hours, then auto-dismiss. The hour checks compare against the current
 * clock through Joda's isBeforeNow.
 */
package ch.evtevex.bring.misc.rest.service

import ch.evtevex.bring.misc.model.messages.BringMessage
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration
import ch.evtevex.bring.utils.extensions.isNullOrZero
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Instant
import timber.log.Timber

/**
 * Selects next message to show to the user based on the current run.
 */
fun selectNextMessageToBeShow(bringMessages: List<BringMessage>, useCount: Int, runOfLastMessageDismissal: Int): BringMessage? {
    // An empty list yields no message.
    if (bringMessages.isEmpty()) {
        return null
    }
    // Only the first message is considered; any later entries are ignored.
    var bringMessage: BringMessage? = bringMessages[0]

    val bringMessageConfiguration = bringMessage!!.config
    val showAfterRun = bringMessageConfiguration.showAfterRun

    // Example: useCount 10 and runOfLastMessageDismissal 7 give 3 runs. With showAfterRun 2 the
    // message is shown, but with showAfterRun 3 it is not, because the comparison is strict.
    val mRunsSinceLastShow = useCount - runOfLastMessageDismissal
    if (showAfterRun != null) {
        if (mRunsSinceLastShow > showAfterRun) {
            Timber.i("next Message message %s (configured showAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceLastMessage %d)", bringMessageConfiguration.identifier, bringMessageConfiguration.showAfterRun, useCount, runOfLastMessageDismissal, mRunsSinceLastShow)
        } else {
            Timber.i("NOT showing message %s (configured showAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceLastMessage %d)", bringMessageConfiguration.identifier, bringMessageConfiguration.showAfterRun, useCount, runOfLastMessageDismissal, mRunsSinceLastShow)
            bringMessage = null
        }
    } else {
        // A message without showAfterRun is never returned.
        bringMessage = null
    }

    //update message states according to given configuration
    if (bringMessage != null) {
        var updatedMessage: BringMessage = bringMessage
        val config = bringMessage.config
        // A null forceActivatorAfterRun becomes -1, which skips this step. A value of 0 still
        // enables it.
        if ((config.forceActivatorAfterRun ?: -1) >= 0 && !updatedMessage.shownOnRun.isNullOrZero()) {
            updatedMessage = markForcedStatusForRuns(useCount, updatedMessage, config, runOfLastMessageDismissal)
        }
        // Unlike the run check, a forceActivatorAfterHours of 0 disables hour-based forcing.
        if (!config.forceActivatorAfterHours.isNullOrZero() && !updatedMessage.shownOnDate.isNullOrZero()) {
            updatedMessage = markForcedStatusForHoursPassed(updatedMessage, config)
        }
        // The dismiss check runs even when neither forcing step ran, so a message can come back
        // both forced and dismissed.
        if (isAutoDismissThresholdReached(config, updatedMessage)) {
            updatedMessage = updatedMessage.copy(isDismissed = true)
            Timber.i("DISMISSING message %s (configured autoDismissAfterHours %d, shownOnDate %s)", config.identifier, config.autoDismissAfterHours, DateTime(updatedMessage.shownOnDate).toString())

        } else {
            Timber.i("NOT DISMISSING message %s (configured autoDismissAfterHours %d, shownOnDate %s)", config.identifier, config.autoDismissAfterHours, DateTime(updatedMessage.shownOnDate).toString())
        }
        bringMessage = updatedMessage
    }
    return bringMessage
}

/**
 * Counts runs since the message was shown, not since the last dismissal; runOfLastMessageDismissal
 * is used only for logging. Example: useCount 12 and shownOnRun 5 give 7 runs, so with
 * forceActivatorAfterRun 5 the message is forced (7 > 5).
 */
private fun markForcedStatusForRuns(useCount: Int, bringMessage: BringMessage, config: BringMessageConfiguration, runOfLastMessageDismissal: Int): BringMessage {
    val runsSinceMessageShow = useCount - bringMessage.shownOnRun
    if (bringMessage.shownOnRun > 0 && runsSinceMessageShow > config.forceActivatorAfterRun!!) {
        Timber.i("FORCING message %s (configured forceActivatorAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceMessageShow %d)",
                config.identifier, config.forceActivatorAfterRun, useCount, runOfLastMessageDismissal, runsSinceMessageShow)
        return bringMessage.copy(isForced = true)
    } else {
        Timber.i("NOT FORCING message %s (configured forceActivatorAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceMessageShow %d)",
                config.identifier, config.forceActivatorAfterRun, useCount, runOfLastMessageDismissal, runsSinceMessageShow)
        return bringMessage
    }
}

private fun markForcedStatusForHoursPassed(bringMessage: BringMessage, bringMessageConfiguration: BringMessageConfiguration): BringMessage {
    // The deadline is shownOnDate plus forceActivatorAfterHours; once that moment is in the past,
    // the message is forced. Example: shown at 08:00 with 24 hours configured, it is forced from
    // 08:00 the next day.
    val atThePointInTime = DateTime(bringMessage.shownOnDate).plusHours(bringMessageConfiguration.forceActivatorAfterHours!!)

    if (atThePointInTime.isBeforeNow) {
        // The hour count here only feeds the log line and does not affect the decision.
        val hoursSinceMessageShow = Hours.hoursBetween(DateTime(bringMessage.shownOnDate!!).toInstant(), Instant.now())
        Timber.i("FORCING message %s (configured forceActivatorAfterHours %d, --> hoursSinceMessageShow %d)", bringMessageConfiguration.identifier, bringMessageConfiguration.forceActivatorAfterHours, hoursSinceMessageShow.hours)
        return bringMessage.copy(isForced = true)
    } else {
        val hoursSinceMessageShow = Hours.hoursBetween(DateTime(bringMessage.shownOnDate!!).toInstant(), Instant.now())
        Timber.i("NOT FORCING message %s (configured forceActivatorAfterHours %d--> hoursSinceMessageShow %d)", bringMessageConfiguration.identifier, bringMessageConfiguration.forceActivatorAfterHours, hoursSinceMessageShow.hours)
        return bringMessage
    }
}

/**
 * Returns false when no autoDismissAfterHours is configured. Otherwise it returns true once
 * shownOnDate plus that many hours lies in the past.
 */
fun isAutoDismissThresholdReached(config: BringMessageConfiguration, message: BringMessage): Boolean =
        config.autoDismissAfterHours?.let {
            val atThePointInTime = DateTime(message.shownOnDate).plusHours(it)
            atThePointInTime.isBeforeNow
        } ?: false
