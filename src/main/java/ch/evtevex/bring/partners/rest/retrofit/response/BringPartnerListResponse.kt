/*
 * Partner-side identity of a list: its id and its display name.
 */
package ch.evtevex.bring.partners.rest.retrofit.response

import androidx.annotation.Keep

@Keep
class BringPartnerListResponse(
    val partnerListId: String,
    val partnerListName: String
)
