package ch.evtevex.bring.activities

import ch.evtevex.bring.utils.BringTicToc
import io.reactivex.rxjava3.functions.Consumer

/**
 * Reports a failed startup of BringMainActivity and closes the timing begun in
 * performBringStartup.
 */
class BringMainActivityPerformBringStartup5(private val target: BringMainActivity, private val extra: BringTicToc) : Consumer<Throwable> {
  override fun accept(value: Throwable) {
      target.crashReporting.logAndReport(value, "failed to load remote config from firebase")
      extra.toc()
  }
}
