/*
 * Holds a sender and the change requests that form one batch update.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

data class BringListContentBatchUpdateRequest(
    val sender: String,
    val changes: List<BringListContentChangeRequest>
)
