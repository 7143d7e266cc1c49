/*
 * Pairs one batch update request for the list named by listUuid with a list of pending change
 * requests.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest

data class BringListBatchUpdates(
    val listUuid: String,
    val batchUpdate: BringListContentBatchUpdateRequest,
    val pendingChangeRequests: List<BringPendingChangeRequest>
)
