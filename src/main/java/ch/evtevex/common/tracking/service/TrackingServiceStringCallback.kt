package ch.evtevex.common.tracking.service

/**
 * Callback that ignores the given string.
 */
class TrackingServiceStringCallback : (String) -> Unit {

  /**
   * Has no side effects, whatever string, empty or not, is passed.
   */
  override fun invoke(s: String) {
  }
}
