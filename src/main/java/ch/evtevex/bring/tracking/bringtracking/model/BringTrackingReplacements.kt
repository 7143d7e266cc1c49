/*
 * Replaces {word} placeholders in text with the string form of mapped values, and gives an empty
 * string for null or blank text.
 */
package ch.evtevex.bring.tracking.bringtracking.model

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

class BringTrackingReplacements(private val replacements: Map<String, Any?>) {

    constructor(vararg pairs: Pair<String, Any?>) : this(pairs.toMap())

    fun replacePlaceholders(text: String?): String {
        var result = ""
        if (text.isNotNullOrBlank()) {
            result = text
            val regex = PLACEHOLDER_REGEX
            // Group 0 is the whole match, so map keys include the braces: "a {n}" with "{n}" to 5
            // gives "a 5", and unmapped or null values become empty.
            val popKeys = regex.findAll(text).mapNotNull { it.groupValues.firstOrNull() }
            popKeys.forEach { key ->
                val replacement = replacements[key]?.toString() ?: ""
                result = result.replace(key, replacement)
            }
        }

        return result
    }

    companion object {
        @JvmStatic
        val EMPTY = BringTrackingReplacements()

        private val PLACEHOLDER_REGEX = "([{]\\w+[}])".toRegex()
    }
}
