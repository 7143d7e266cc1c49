/*
 * Splits a search phrase into a leading quantity, which is a number optionally followed by a unit
 * word, and the item name that follows it. The pattern is compiled once and matched
 * case-insensitively at the start of the text.
 */
package ch.evtevex.bring.search.itemsearch.helpers

import java.util.regex.Matcher
import java.util.regex.Pattern

public object BringQuantitySpecificationExtractor {
    /**
     * A match needs digits at the start, then optional word characters or / . , and then at least
     * one whitespace. The unit group is optional, but a unit must also be followed by whitespace.
     * So "2kg Apples" matches "2kg " and "2 kg Apples" matches "2 kg ".
     */
    private val SPECIFICATION_REGEX: String = "^[\\d]+[\\w/.,]*[.]*[\\s]+" + "((gr|g|kg|ml|dl|cl|l|liter|liters|pkg|dose|dosen|flasche|flaschen|pack|pkg.|kasten|bund|stk|stk.|büchsen|büchse|" + "litres|litro|litri|pcs|boîte|scatola|can|boîtes|scatole|cans|bouteille|bottiglia|bottle|bouteilles|" + "bottiglie|bottles|pezzi|pezzo|caisse|pacchi|bag|pièces|pacco|bags|pièce|sachet)[\\s]+)?"

    private val SPECIFICATION_PATTERN: Pattern = Pattern.compile(SPECIFICATION_REGEX, Pattern.CASE_INSENSITIVE)

    public fun extractQuantitySpecification(search: String?): BringQuantitySpecificatioExtractionResult {
        if (search == null) {
            return BringQuantitySpecificatioExtractionResult()
        }
        val matcher: Matcher = SPECIFICATION_PATTERN.matcher(search)

        return if (matcher.find()) {
            // Trailing whitespace is cut from the match, so "2 kg Apples" gives "2 kg".
            val quantitySpecification: String = matcher.group().trim { it <= ' ' }
            // The match is anchored at index 0 and begins with a digit, so trimming removes only
            // trailing characters. The trimmed length is therefore still the prefix length: "2 kg
            // Apples" becomes the name "Apples".
            val name: String = search.substring(quantitySpecification.length).trim { it <= ' ' }

            BringQuantitySpecificatioExtractionResult(name = name, quantitySpecification = quantitySpecification, originalSearch = search)
        }
        else {
            // Without a leading number followed by whitespace, such as "Apples", the whole search
            // is the name and the quantity stays empty.
            BringQuantitySpecificatioExtractionResult(name = search, quantitySpecification = "", originalSearch = search)
        }
    }
}
