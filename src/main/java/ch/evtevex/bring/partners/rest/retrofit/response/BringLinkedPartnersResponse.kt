/*
 * Server reply listing each partner, identified by a BringPartner constant, together with whether
 * the user has linked it.
 */
package ch.evtevex.bring.partners.rest.retrofit.response

import androidx.annotation.Keep

@Keep
class BringLinkedPartnersResponse(
    val partners: List<BringLinkedPartnerResponse>
) {

    @Keep
    class BringLinkedPartnerResponse(
        val partnerId: BringPartner,
        val isLinked: Boolean
    )

}
