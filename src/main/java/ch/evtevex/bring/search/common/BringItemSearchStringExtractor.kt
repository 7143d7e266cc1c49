/*
 * Splits a search into an item name and extra specification text, judged against whatever
 * catalogue a subclass supplies through the two abstract checks. A single-word search, or one that
 * already matches an item, is returned unchanged. Otherwise word candidates are tried in order,
 * and the first exact item name wins, with the rest of the search moved into the specification.
 * Failing that, the last word is used if it matches partially, and if nothing fits the input comes
 * back as given.
 */
package ch.evtevex.bring.search.common

abstract class BringItemSearchStringExtractor {
    class ExtractResult(val searchString: String, val specification: String)

    fun extractItemAndSpecificationIfSearchMatches(search: String, specification: String): ExtractResult {
        val words = search.split(wordRegex)
        return if (words.size <= 1 || hasAtLeastOneMatch(search)) {
            ExtractResult(search, specification)
        } else {
            val wordCandidates = words.toMutableList()
            // every run of two or more consecutive words becomes a candidate item name
            for (i in 0 until words.size - 1) {
                for (j in 1 until words.size - i) {
                    wordCandidates.add((0..j).joinToString(" ") { words[i + it] }.trim { it <= ' ' })
                }
            }

            // Single words are tested before runs because the list starts with them; for "fresh
            // red apples" the order is fresh, red, apples, fresh red, fresh red apples, red
            // apples.
            val itemName = wordCandidates.firstOrNull { hasItemByName(it) }

            if (itemName != null) {
                ExtractResult(itemName, getNewSpecification(specification, search, itemName))
            } else if (hasAtLeastOneMatch(words.last())) {
                ExtractResult(words.last(), getNewSpecification(specification, search, words.last()))
            } else {
                ExtractResult(search, specification)
            }
        }
    }

    abstract fun hasAtLeastOneMatch(search: String): Boolean
    abstract fun hasItemByName(token: String): Boolean

    companion object {
        val wordRegex = "\\s+".toRegex()
        val leadingWhitespaceRegex = " {2}".toRegex()
        /**
         * Removes every whole-word occurrence of itemName from search, then joins it to the
         * specification and turns each pair of spaces into one.
         */
        fun getNewSpecification(currentSpecification: String, search: String, itemName: String) =
            (currentSpecification + " " + search.replace(Regex("(?<!\\S)" + Regex.escape(itemName) + "(?!\\S)"), ""))
                .trimIndent()
                .replace(leadingWhitespaceRegex, " ")
    }
}
