/*
 * Turns the server's list response into a BringServerList, giving the list and every item the
 * syncDate passed in. Items in the purchase and recently sections are converted with one local
 * helper. A missing items block or section yields an empty list.
 */
package ch.evtevex.bring.core.listcontent.rest.service

import ch.evtevex.bring.core.listcontent.model.BringServerList
import ch.evtevex.bring.core.listcontent.model.BringServerListItem
import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringListContentResponse
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime

class BringListItemServiceSyncAndPersistListFromServer(
    private val service: BringListItemService,
    private val syncDate: DateTime,
) :
    Function<BringListContentResponse, BringServerList> {

    override fun apply(response: BringListContentResponse): BringServerList {


        // A blank uuid becomes null and a missing specification becomes an empty string. The
        // boolean is always false, and attributes whose mapping returns null are dropped.
        fun BringListContentResponse.BringItemResponse.toListItem() = BringServerListItem(
            this.uuid.nullIfBlank(),
            this.itemId,
            this.specification.orEmpty(),
            false,
            syncDate,
            this.attributes.orEmpty().mapNotNull { it.mapAttributeToModel() },
        )

        return BringServerList(
            syncDate,
            response.uuid,
            response.status,
            response
                .items
                ?.purchase
                ?.map { it.toListItem() }
                .orEmpty(),
            response
                .items
                ?.recently
                ?.map { it.toListItem() }
                .orEmpty(),
        )
    }
}
