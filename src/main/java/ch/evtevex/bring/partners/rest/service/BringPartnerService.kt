package ch.evtevex.bring.partners.rest.service

import ch.evtevex.bring.partners.model.BringLinkedPartnerList
import ch.evtevex.bring.partners.rest.retrofit.RetrofitBringPartnerService
import ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnerListsResponse
import javax.inject.Inject

class BringPartnerService @Inject constructor(val rest: RetrofitBringPartnerService) {
    sealed class LinkedPartnerListsResult {
        data class Successful(val linkedPartnerLists: List<BringLinkedPartnerList>) : LinkedPartnerListsResult()
        /**
         * Carries no detail; callers only tell success from failure.
         */
        class Failed : LinkedPartnerListsResult()
    }

    /**
     * Linked entries come first, then not-linked ones, both mapped the same way. A missing
     * isSyncEnabled becomes false, so each result always has a concrete sync flag.
     */
    fun mapLinkedListResponse(linkedPartnerListsResponse: BringLinkedPartnerListsResponse): List<BringLinkedPartnerList> {
        return linkedPartnerListsResponse.linkedPartnerLists.map {
            BringLinkedPartnerList(
                it.partnerList.partnerListId,
                it.partnerList.partnerListName,
                it.listUuid,
                it.isSyncEnabled ?: false,
                it.origin
            )
        } + linkedPartnerListsResponse.notLinkedPartnerLists.map {
            BringLinkedPartnerList(
                it.partnerList.partnerListId,
                it.partnerList.partnerListName,
                it.listUuid,
                it.isSyncEnabled ?: false,
                it.origin
            )
        }
    }
}
