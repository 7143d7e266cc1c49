/*
 * Pairs an item id with a name string; two instances are equal only when both fields match.
 */
package ch.evtevex.bring.core.listcontent

data class TranslationToAdd(
    val itemId: String,
    val name: String
)
