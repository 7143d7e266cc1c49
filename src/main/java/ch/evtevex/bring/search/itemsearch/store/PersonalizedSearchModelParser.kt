/*
 * Turns model CSV text into a map from each row's first column to its rank, after rows are sorted
 * by their numeric second column.
 */
package ch.evtevex.bring.search.itemsearch.store

/**
 * The greedy first group splits each line at its last comma, so 'a,b,3' gives the key 'a,b'.
 */
private val modelLineRegex = Regex("^(.*),(.*)$")

fun parseCVSToIndexMap(csvData: String): Map<String, Int> {
    if (csvData.isNotBlank()) {
        return csvData
            .lines()
            .mapNotNull {
                // Unmatched lines are skipped, indices count matched lines only, and a repeated
                // key keeps its last index.
                modelLineRegex.matchEntire(it)?.groupValues?.get(1)
            }
            .withIndex()
            .associate { it.value to it.index }
    } else {
        return emptyMap()
    }
}

// Drops lines whose second column is not a number and sorts the rest by that column, highest first.
fun sortRawCSVBySecondColumn(csvData: String): String {
    if (csvData.isBlank()) {
        return ""
    }
    return csvData
        .lines()
        .mapNotNull {
            val matches = modelLineRegex.matchEntire(it)?.groupValues
            matches?.let { groups ->
                runCatching {
                    Pair(groups[1].trim(), groups[2].toDouble())
                }.getOrNull()
            }
        }.sortedByDescending {
            it.second
        }.joinToString("\n") {
            "${it.first},${it.second}"
        }
}
