/*
 * Logs a failed list switch with Timber and reports the throwable through the switcher's
 * crashReporting.
 */
package ch.evtevex.bring.core.lists

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class ListSwitchErrorConsumer(private val switcher: BringListSwitcher) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "could not switch list")
        switcher.crashReporting.logAndReport(throwable, "could not switch list to new list uuid")
    }
}
