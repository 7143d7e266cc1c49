/*
 * Picks at most one message to show from a list of active messages, using app run counts and
 * elapsed hours. OverlayInfo is an RxJava Function whose apply looks only at the first message in
 * the list. It keeps that message only if its showAfterRun is set and enough runs have passed
 * since the last dismissal. It may then return a copy with forceActivator set, by runs or by hours
 * since it was shown, and with dismissFlag set once autoDismissAfterHours have passed. Run counts
 * come from the store held in view, which is cast on every call, and the result is an empty
 * Optional when nothing qualifies.
 */
package com.google.android.exoplayer2.source.ads

import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.misc.messages.rest.BringLocalMessageStore
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.isNullOrZero
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Instant
import timber.log.Timber
import java.util.Optional

class AdsLoader {
    class OverlayInfo(@JvmField val view: Any) : Function<List<BringMessage>, Optional<BringMessage>> {
        override fun apply(activeMessages: List<BringMessage>): Optional<BringMessage> {
            // The as-cast throws ClassCastException when view is not a BringLocalMessageStore.
            val typedMessageStore = view as BringLocalMessageStore
            var messageToShow: BringMessage? = null

            val appRunCount = typedMessageStore.userSettings.appRunCount

            val runOfLastMessageDismissal = typedMessageStore.userSettings.preferences
                    .readIntPreference(BringPreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL)

            // An empty list leaves messageToShow null, so apply returns an empty Optional.
            if (!activeMessages.isEmpty()) {
                // Only the first element is considered, so the caller's list order decides which
                // message competes.
                messageToShow = activeMessages[0]

                val nextMessage = activeMessages[0]
                val nextMessageConfig = nextMessage.config

                if (nextMessageConfig.showAfterRun != null) {
                    // The comparison is strict: with appRunCount 10 and the last dismissal on run
                    // 7 this gives 3, so showAfterRun 2 shows the message and showAfterRun 3 hides
                    // it.
                    val runsSinceLastMessage = appRunCount - runOfLastMessageDismissal
                    if (runsSinceLastMessage > nextMessageConfig.showAfterRun) {
                        Timber.i("next Message message %s (configured showAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceLastMessage %d)",
                                nextMessageConfig.identifier, nextMessageConfig.showAfterRun, appRunCount, runOfLastMessageDismissal, runsSinceLastMessage)
                    } else {
                        Timber.i("NOT showing message %s (configured showAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceLastMessage %d)",
                                nextMessageConfig.identifier, nextMessageConfig.showAfterRun, appRunCount, runOfLastMessageDismissal, runsSinceLastMessage)
                        messageToShow = null
                    }
                } else {
                    // A message without showAfterRun is never shown.
                    messageToShow = null
                }
            }

            if (messageToShow != null) {
                val shownOnRun = messageToShow.shownOnRun
                val config = messageToShow.config

                // Run-based forcing needs forceActivatorAfterRun of zero or more and a shownOnRun
                // that is neither null nor zero.
                if (config.forceActivatorAfterRun != null && config.forceActivatorAfterRun >= 0 && !shownOnRun.isNullOrZero()) {
                    val runsSinceMessageShow = appRunCount - shownOnRun
                    // A negative shownOnRun passes the check above but lands in the else branch
                    // and is not forced.
                    if (shownOnRun > 0) {
                        // Example: shownOnRun 4, appRunCount 9 and forceActivatorAfterRun 4 give 5
                        // > 4, so the message is forced.
                        if (runsSinceMessageShow > config.forceActivatorAfterRun!!) {
                            Timber.i("FORCING message %s (configured forceActivatorAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceMessageShow %d)",
                                    config.identifier, config.forceActivatorAfterRun, appRunCount, runOfLastMessageDismissal, runsSinceMessageShow)
                            // The copy replaces messageToShow, and the later checks still read
                            // config, which was taken before the copy.
                            messageToShow = messageToShow.copy(forceActivator = true)
                        } else {
                            Timber.i("NOT FORCING message %s (configured forceActivatorAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceMessageShow %d)",
                                    config.identifier, config.forceActivatorAfterRun, appRunCount, runOfLastMessageDismissal, runsSinceMessageShow)
                        }
                    } else {
                        Timber.i("NOT FORCING message %s (configured forceActivatorAfterRun %d, useCount %d, runOfLastMessageDismissal %d --> runsSinceMessageShow %d)",
                                config.identifier, config.forceActivatorAfterRun, appRunCount, runOfLastMessageDismissal, runsSinceMessageShow)
                    }
                }

                val shownOnDate = messageToShow.shownOnDate
                val forceActivatorAfterHours = config.forceActivatorAfterHours

                // The hours check runs independently of the run check, so either one can set
                // forceActivator, and a value of zero turns it off.
                if (forceActivatorAfterHours != null && forceActivatorAfterHours != 0 && !shownOnDate.isNullOrZero()) {
                    // Example: shown at 10:00 with forceActivatorAfterHours 5 is scheduled for
                    // 15:00, and any call after that forces the message.
                    val scheduledActivationDate = DateTime(shownOnDate).plusHours(forceActivatorAfterHours)

                    val activateMessage = scheduledActivationDate.isBeforeNow
                    // The whole-hour count is used only in the log lines below, not in the
                    // decision.
                    val hoursSinceMessageShow = Hours.hoursBetween(DateTime(shownOnDate!!).toInstant(), Instant.now())
                    if (activateMessage) {
                        Timber.i("FORCING message %s (configured forceActivatorAfterHours %d, --> hoursSinceMessageShow %d)",
                                config.identifier, config.forceActivatorAfterHours, hoursSinceMessageShow.hours)
                        messageToShow = messageToShow.copy(forceActivator = true)
                    } else {
                        Timber.i("NOT FORCING message %s (configured forceActivatorAfterHours %d--> hoursSinceMessageShow %d)",
                                config.identifier, config.forceActivatorAfterHours, hoursSinceMessageShow.hours)
                    }
                }

                // Unlike the forcing checks, this one does not test shownOnDate for null or zero
                // before adding the hours.
                if (config.autoDismissAfterHours != null && DateTime(messageToShow.shownOnDate).plusHours(config.autoDismissAfterHours).isBeforeNow) {
                    Timber.i("DISMISSING message %s (configured autoDismissAfterHours %d, shownOnDate %s)",
                            config.identifier, config.autoDismissAfterHours, DateTime(messageToShow.shownOnDate).toString())

                    // Dismissal only sets a flag on the copy; the message is still returned.
                    messageToShow = messageToShow.copy(dismissFlag = true)
                } else {
                    Timber.i("NOT DISMISSING message %s (configured autoDismissAfterHours %d, shownOnDate %s)",
                            config.identifier, config.autoDismissAfterHours, DateTime(messageToShow.shownOnDate).toString())
                }
            }
            return Optional.ofNullable(messageToShow)
        }
    }

}
