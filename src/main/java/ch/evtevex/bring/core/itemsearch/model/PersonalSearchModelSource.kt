/*
 * Lists the two values a personal search model source can take.
 */
package ch.evtevex.bring.core.itemsearch.model

enum class PersonalSearchModelSource {
    USER,
    COUNTRY
}
