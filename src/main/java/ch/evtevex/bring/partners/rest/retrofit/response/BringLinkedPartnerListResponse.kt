/*
 * Server shape of one partner list linking. listUuid and isSyncEnabled may be absent, and origin
 * is parsed into BringLinkedPartnerListOrigin.
 */
package ch.evtevex.bring.partners.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.partners.model.BringLinkedPartnerListOrigin

@Keep
class BringLinkedPartnerListResponse(
    val partnerList: BringPartnerListResponse,
    val listUuid: String?,
    val origin: BringLinkedPartnerListOrigin,
    val isSyncEnabled: Boolean?
)
