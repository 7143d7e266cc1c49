package ch.evtevex.common.presentation

/**
 * Which system-bar insets a view takes as padding at its top and bottom; the side insets are
 * always applied.
 */
enum class InsetApplyMode {
  TOP,
  BOTTOM,
  BOTH
}
