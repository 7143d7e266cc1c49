/*
 * Holds the result of splitting a search into a leading quantity and the remaining item name.
 */
package ch.evtevex.bring.search.common.helpers

data class BringQuantitySpecificationExtractionResult(val name: String = "",
                                                      val quantitySpecification: String = "",
                                                      val originalSearch: String = "")
