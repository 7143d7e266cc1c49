/*
 * Server reply that splits partner lists into those linked to a Bring list and those not linked.
 */
package ch.evtevex.bring.partners.rest.retrofit.response

import androidx.annotation.Keep

@Keep
class BringLinkedPartnerListsResponse(
    val linkedPartnerLists: List<BringLinkedPartnerListResponse>,
    val notLinkedPartnerLists: List<BringLinkedPartnerListResponse>
)
