/*
 * Partner identifiers the server may send. GOOGLE_LISTS_API is currently the only one.
 */
package ch.evtevex.bring.partners.rest.retrofit.response

import androidx.annotation.Keep

@Keep
enum class BringPartner {
    GOOGLE_LISTS_API,
}
