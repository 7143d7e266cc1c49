/*
 * Fills placeholders written in braces in tracking text from a key-to-value map. A placeholder
 * with no value falls back to its own non-blank default, and is otherwise removed. Instances come
 * from a raw map or from TrackingReplacement objects.
 */
package ch.evtevex.common.tracking.model

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

data class TrackingPlaceholderReplacements(val replacements: Map<String, *>) {

  /**
   * Null entries are dropped before the map is built.
   */
  constructor(vararg replacements: TrackingReplacement?) : this(replacements.filterNotNull().toReplacementMap())

  fun replacePlaceholders(text: String?): String {
    if (text == null || !text.isNotNullOrBlank()) return ""
    var result: String = text
    PLACEHOLDER_REGEX.findAll(result)
      .map(MatchResult::toPlaceholder)
      .forEach { placeholder ->
        // A known replacement wins, otherwise the placeholder's non-blank default is used
        val replacementsValue = replacements[placeholder.identifier]
          ?: placeholder.defaultValue.takeIf(String?::isNotNullOrBlank)
        // replace changes every occurrence of this placeholder text at once, so later matches of
        // the same text find nothing left to change.
        result = result.replace(placeholder.placeholder, replacementsValue?.toString() ?: "")
      }
    return result
  }

  companion object {
    @JvmField
    val EMPTY = TrackingPlaceholderReplacements(emptyMap<String, Any>())

    @JvmField
    val PLACEHOLDER_REGEX = Regex("[{](\\w+)[\\|]?(?:\\w+[=]([a-zA-Z0-9_ ]+))?[}]")

    private fun List<TrackingReplacement>.toReplacementMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // A later replacement with the same key overwrites an earlier one.
      this@toReplacementMap.forEach { replacement -> put(replacement.key, replacement.value) }
    }
  }

}
