/*
 * Section key and display name, both defaulting to the main-screen suggestions values.
 */
package ch.evtevex.bring.suggestions.model

data class BringSuggestionsSection(val key: String = "SuggestionsOnMain", val name: String = "Suggestions")
