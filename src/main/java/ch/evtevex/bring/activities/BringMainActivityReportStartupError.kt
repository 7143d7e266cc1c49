package ch.evtevex.bring.activities

import ch.evtevex.bring.utils.BringTicToc
import io.reactivex.rxjava3.functions.Consumer

/**
 * Reports a failed startup of BringMainActivity and closes the timing begun in
 * performBringStartup.
 */
class BringMainActivityReportStartupError(private val activity: BringMainActivity, private val tic: BringTicToc) : Consumer<Throwable> {
  override fun accept(value: Throwable) {
      activity.crashReporting.logAndReport(value, "failed to load remote config from firebase")
      tic.toc()
  }
}
