package ch.evtevex.bring.partners.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.partners.model.BringLinkedPartnerList
import ch.evtevex.bring.partners.rest.retrofit.RetrofitBringPartnerService
import ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnerListsResponse
import ch.evtevex.bring.partners.rest.retrofit.response.BringPartner
import ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnersResponse
import io.reactivex.rxjava3.core.Single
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

    /**
     * Whether the user linked his account with the Google lists API. A failed call ends in an
     * error, so the stored state is not overwritten with a guess.
     */
    fun isLinkedToGoogleListAPI(bringUserUuid: String): Single<Boolean> {
        return rest.getAllPartners(bringUserUuid)
            .mapNetworkResponse(::isGoogleListsApiLinked)
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> result.data
                    is NetworkResult.Failure -> throw result.throwable
                }
            }
    }

    /**
     * The user's assistant lists with the Bring lists they are linked to.
     */
    fun getAllAssistantLists(bringUserUuid: String): Single<LinkedPartnerListsResult> {
        return rest.getGoogleAssistantListLinkings(bringUserUuid).toLinkedPartnerListsResult()
    }

    /**
     * Links a Bring list with an assistant list; without a partner list id the backend picks or
     * creates the assistant list.
     */
    fun linkBringListToAssistantList(bringUserUuid: String, bringListUuid: String, partnerListId: String?): Single<LinkedPartnerListsResult> {
        return rest.linkBringListToAssistantList(bringUserUuid, bringListUuid, partnerListId.orEmpty()).toLinkedPartnerListsResult()
    }

    fun unlinkList(bringUserUuid: String, bringListUuid: String): Single<LinkedPartnerListsResult> {
        return rest.unlinkList(bringUserUuid, bringListUuid).toLinkedPartnerListsResult()
    }

    /**
     * Every answer of the linking endpoints carries the complete linkings; a failure becomes
     * [LinkedPartnerListsResult.Failed].
     */
    private fun Single<retrofit2.Response<BringLinkedPartnerListsResponse>>.toLinkedPartnerListsResult(): Single<LinkedPartnerListsResult> {
        return mapNetworkResponse(this@BringPartnerService::mapLinkedListResponse)
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> LinkedPartnerListsResult.Successful(result.data)
                    is NetworkResult.Failure -> LinkedPartnerListsResult.Failed()
                }
            }
    }
}

// Function references fit mapNetworkResponse whether its mapper takes the body as parameter or as
// receiver.
private fun isGoogleListsApiLinked(response: BringLinkedPartnersResponse): Boolean =
    response.partners.any { it.partnerId == BringPartner.GOOGLE_LISTS_API && it.isLinked }
