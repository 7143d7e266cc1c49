/*
 * Because key comes before name and has a default, callers must pass name as a named argument to
 * use that default.
 */
package ch.evtevex.bring.suggestions.common.model

data class BringSuggestionsSection(
        val key: String = "SuggestionsOnMain",
        val name: String
)
