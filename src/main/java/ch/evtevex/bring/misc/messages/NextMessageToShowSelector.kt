package ch.evtevex.bring.misc.messages

import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.misc.messages.rest.BringLocalMessageStore
import ch.evtevex.bring.utils.extensions.isNullOrZero
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Instant
import timber.log.Timber

/**
 * Picks the message to show now from the ordered, not dismissed messages, with the current app run
 * and the run of the last dismissal; empty when none is due.
 */
internal class NextMessageToShowSelector(private val store: BringLocalMessageStore) : Function<List<BringMessage>, Optional<BringMessage>> {
    override fun apply(messages: List<BringMessage>): Optional<BringMessage> =
        Optional.ofNullable(
            selectNextMessageToBeShown(messages, store.userSettings.appRunCount, store.userSettings.getRunOfLastMessageDismissal())
        )
}

/**
 * Only the first message competes, so the list order decides. It is shown once more runs than its
 * showAfterRun have passed since the last dismissal, and then marked to force its primary action
 * (after forceActivatorAfterRun runs or forceActivatorAfterHours hours since it was shown) or to
 * be dismissed (after autoDismissAfterHours hours since it was shown).
 */
internal fun selectNextMessageToBeShown(messages: List<BringMessage>, useCount: Int, runOfLastMessageDismissal: Int): BringMessage? {
    val message = messages.firstOrNull() ?: return null
    val config = message.config
    val showAfterRun = config.showAfterRun
    // Runs since the last dismissal must strictly exceed showAfterRun. With showAfterRun 3 and a
    // dismissal on run 7, run 10 gives 3 and is skipped, while run 11 gives 4 and shows.
    val runsSinceLastDismissal = useCount - runOfLastMessageDismissal
    if (showAfterRun == null || runsSinceLastDismissal <= showAfterRun) {
        Timber.i("NOT showing message %s (configured showAfterRun %s, useCount %d, runOfLastMessageDismissal %d)", config.identifier, showAfterRun, useCount, runOfLastMessageDismissal)
        return null
    }
    Timber.i("next message %s (configured showAfterRun %d, useCount %d, runOfLastMessageDismissal %d)", config.identifier, showAfterRun, useCount, runOfLastMessageDismissal)

    var updatedMessage = message
    val forceActivatorAfterRun = config.forceActivatorAfterRun ?: -1
    // Run-based forcing applies only when forceActivatorAfterRun is zero or more and a run of
    // showing is recorded. Example: shown on run 5 with forceActivatorAfterRun 2, run 8 forces.
    if (forceActivatorAfterRun >= 0 && !updatedMessage.shownOnRun.isNullOrZero()) {
        val runsSinceMessageShow = useCount - updatedMessage.shownOnRun
        if (updatedMessage.shownOnRun > 0 && runsSinceMessageShow > forceActivatorAfterRun) {
            Timber.i("FORCING message %s (forceActivatorAfterRun %d, runsSinceMessageShow %d)", config.identifier, forceActivatorAfterRun, runsSinceMessageShow)
            updatedMessage = updatedMessage.copy(shouldForceActivatorNow = true)
        }
    }
    val forceActivatorAfterHours = config.forceActivatorAfterHours
    val shownOnDate = updatedMessage.shownOnDate
    if (forceActivatorAfterHours != null && forceActivatorAfterHours != 0 && shownOnDate != null && shownOnDate != 0L) {
        if (DateTime(shownOnDate).plusHours(forceActivatorAfterHours).isBeforeNow) {
            val hoursSinceMessageShow = Hours.hoursBetween(DateTime(shownOnDate).toInstant(), Instant.now())
            Timber.i("FORCING message %s (forceActivatorAfterHours %d, hoursSinceMessageShow %d)", config.identifier, forceActivatorAfterHours, hoursSinceMessageShow.hours)
            updatedMessage = updatedMessage.copy(shouldForceActivatorNow = true)
        }
    }
    // Dismissal is checked after forcing, so a message can be both forced and dismissed.
    val autoDismissAfterHours = config.autoDismissAfterHours
    if (autoDismissAfterHours != null && shownOnDate != null && shownOnDate != 0L && DateTime(shownOnDate).plusHours(autoDismissAfterHours).isBeforeNow) {
        Timber.i("DISMISSING message %s (autoDismissAfterHours %d)", config.identifier, autoDismissAfterHours)
        updatedMessage = updatedMessage.copy(shouldDismissNow = true)
    }
    return updatedMessage
}
