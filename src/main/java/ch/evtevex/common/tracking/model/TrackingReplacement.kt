package ch.evtevex.common.tracking.model

/**
 * A null value counts as no replacement, so any placeholder default applies.
 */
abstract class TrackingReplacement(value: String?) {
  val value: Any? = value
}
