/*
 * Names the two origins a personal search model can report: user or country.
 */
package ch.evtevex.bring.search.itemsearch.model

import androidx.annotation.Keep

@Keep
enum class PersonalSearchModelSource {
    USER, COUNTRY
}
