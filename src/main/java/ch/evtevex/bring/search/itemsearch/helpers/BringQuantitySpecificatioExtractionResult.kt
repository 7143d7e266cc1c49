/*
 * Output of the quantity extractor; the defaults give the all-empty result returned for null
 * input.
 */
package ch.evtevex.bring.search.itemsearch.helpers

public data class BringQuantitySpecificatioExtractionResult(
  public val name: String = "",
  public val quantitySpecification: String = "",
  public val originalSearch: String = ""
)
