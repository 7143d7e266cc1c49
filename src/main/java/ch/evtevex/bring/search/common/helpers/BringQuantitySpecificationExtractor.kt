/*
 * Splits a search string into a leading quantity (digits, optionally followed by a unit word) and
 * the item name after it. The single method matches a case-insensitive pattern anchored at the
 * start. It returns both parts together with the unchanged input.
 */
package ch.evtevex.bring.search.common.helpers

import java.util.regex.Pattern

object BringQuantitySpecificationExtractor {

  /**
   * A quantity needs digits followed by whitespace. A listed unit counts only when whitespace
   * follows it too, so "2 kg" alone yields the specification "2" and the name "kg".
   */
  private val SPECIFICATION_PATTERN = Pattern.compile("^[\\d]+[\\w/.,]*[.]*[\\s]+((gr|g|kg|ml|dl|cl|l|liter|liters|pkg|dose|dosen|flasche|flaschen|pack|pkg.|kasten|bund|stk|stk.|büchsen|büchse|litres|litro|litri|pcs|boîte|scatola|can|boîtes|scatole|cans|bouteille|bottiglia|bottle|bouteilles|bottiglie|bottles|pezzi|pezzo|caisse|pacchi|bag|pièces|pacco|bags|pièce|sachet)[\\s]+)?", Pattern.CASE_INSENSITIVE)

  fun extractQuantitySpecification(search: String?) : BringQuantitySpecificationExtractionResult {

    // A null search gives a result whose fields are all empty strings.
    if (search == null) {
      return BringQuantitySpecificationExtractionResult()
    }

    val matcher = SPECIFICATION_PATTERN.matcher(search)

    if (matcher.find()) {
      val match = matcher.group().trim { it <= ' ' }
      // Cutting by the trimmed length works because the match starts at index 0 with a digit. For
      // example, "3 l Milch" gives "3 l" and "Milch".
      val remaining = search.substring(match.length).trim { it <= ' ' }
      return BringQuantitySpecificationExtractionResult(remaining, match, search)
    }

    // Without a leading quantity, the whole search becomes the name.
    return BringQuantitySpecificationExtractionResult(search, "", search)
  }
}
