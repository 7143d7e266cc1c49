/*
 * Converts model CSV text: sortRawCSVBySecondColumn orders key,value lines by value for storage,
 * and parseCVSToIndexMap turns the lines into key-to-position ranks.
 */
package ch.evtevex.bring.core.itemsearch

/**
 * line format: key,value
 */
private val modelLineRegex: Regex = Regex("^(.*),(.*)$")

fun parseCVSToIndexMap(csvData: String): Map<String, Int> {
    if (csvData.isBlank()) return emptyMap()

    // The greedy first group takes everything before the last comma, and lines without a comma are
    // skipped. A repeated key keeps its later index: "a,1", "b,2", "a,3" gives a=2 and b=1.
    return csvData.lines()
        .mapNotNull { modelLineRegex.matchEntire(it)?.groupValues?.get(1) }
        .mapIndexed { indexInFile: Int, itemKey: String ->
            itemKey to indexInFile
        }
        .toMap()
}

fun sortRawCSVBySecondColumn(csvData: String): String {
    if (csvData.isBlank()) return ""

    return csvData.lines()
        .mapNotNull {
            try {
                val (_, itemKey, valueString) = modelLineRegex.matchEntire(it)!!.groupValues
                val value = valueString.toDouble()
                itemKey.trim() to value
            } catch (e: Throwable) {
                null
            }
        }
        // highest value first
        .sortedByDescending { (_, value) -> value }
        .joinToString("\n") { "${it.first},${it.second}" }

}
