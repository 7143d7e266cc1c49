package ch.evtevex.common.tracking.model

/**
 * Replaces the placeholder named [key] ("value" unless given). A null value counts as no
 * replacement, so any placeholder default applies.
 */
abstract class TrackingReplacement(value: String?, val key: String = "value") {
  val value: Any? = value
}
