package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.Consumer

/**
 * Startup error consumer of BringMainActivity: after a failed remote config or tracking config
 * load, Bring still starts with the stored list uuid.
 */
class BringMainActivityStartBringOnStartupError(private val activity: BringMainActivity) : Consumer<Throwable> {
  /**
   * The throwable is ignored; it is reported by BringMainActivityReportStartupError.
   */
  override fun accept(value: Throwable) {
      activity.bringDeeplinkNavigator.startBring(activity.openListUuid)
  }
}
