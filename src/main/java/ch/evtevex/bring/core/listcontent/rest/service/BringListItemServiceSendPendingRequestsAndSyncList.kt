/*
 * Builds the deferred chain that first sends every queued list and attribute change to the server
 * and then loads one list. On subscription it reads both pending tables, groups the rows by list
 * uuid, turns each group into one batch request and posts all the batches. The rows of a batch are
 * deleted after a 2xx, 400 or 404 answer and kept for any other status. Only after every batch has
 * answered does the chain call nordaDexList for the requested list and convert the response with
 * BringListItemServiceSyncAndPersistListFromServer. An exception from any batch call fails the
 * whole Single, and the list is then not fetched.
 */
package ch.evtevex.bring.core.listcontent.rest.service

import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest
import ch.evtevex.bring.core.listcontent.model.BringServerList
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListBatchUpdates
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentBatchUpdateRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import org.joda.time.DateTime
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection

/**
 * This is the Supplier that BringListItemService hands to Single.defer. It keeps the list uuid,
 * the sync date and the service whose stores, settings and scheduler the chain reads.
 */
class BringListItemServiceSendPendingRequestsAndSyncList(
    private val listUuid: String,
    private val syncDate: DateTime,
    private val service: BringListItemService,
) : Supplier<Single<BringServerList>> {

    /**
     * Each call builds a fresh chain, so every subscription to the deferred Single sees the
     * pending tables as they are at that moment.
     */
    override fun get(): Single<BringServerList> {
        // Wrapping the uuid and date in SyncingInformation lets both flatMap steps receive them as
        // one value. The send step passes the same instance on unchanged.
        return Single.just(BringListItemService.SyncingInformation(listUuid = listUuid, syncDate = syncDate))
            .flatMap { listSyncingInformation ->
                val pendingListChangeRequestDao = service.localShoppingListStore.pendingListChangeRequestDao
                // Both queries run synchronously inside flatMap, on the thread that subscribes,
                // before any network call is made.
                val pendingAttributeChangeRequestDao = service.localShoppingListStore.pendingAttributeChangeRequestDao
                // List change rows come first, then attribute rows, each in id order. The later
                // sortedBy on timestamp is stable, so two rows of one list with equal timestamps
                // keep this order; for example, list change id 7 stays ahead of attribute id 3.
                val pendingRequests = pendingListChangeRequestDao.pendingRequestMapper.mapAll(
                    pendingListChangeRequestDao.database.rawQuery(
                        "SELECT id, timestamp, uuid, listUuid, purchase, recently, remove, specification, latitude, longitude, altitude, accuracy, retryCount from PENDING_LIST_CHANGE_REQUESTS order by id asc",
                        null
                    )
                ) + pendingAttributeChangeRequestDao.pendingRequestMapper.mapAll(
                    pendingAttributeChangeRequestDao.database.rawQuery(
                        "SELECT id, timestamp, uuid, listUuid, itemId, operation, attribute from PENDING_ATTRIBUTE_CHANGE_REQUESTS order by id asc",
                        null
                    )
                )

                // group requests by list uuid
                pendingRequests
                    .groupBy { pendingChangeRequest -> pendingChangeRequest.listUuid }
                    .filterValues { it.isNotEmpty() }
                    .map { (listUuid, listPendingChangeRequests) ->
                        BringListBatchUpdates(
                            listUuid,
                            BringListContentBatchUpdateRequest(
                                service.bringUserSettings.gcmRegistrationId.orEmpty(),
                                listPendingChangeRequests.sortedBy { it.timestamp }

                                    .filter { it.itemId.isNotNullOrBlank() }
                                    .mapNotNull { request ->
                                        when (request.operation) {
                                            // The cast assumes that only list change rows carry
                                            // TO_RECENTLY; an attribute row with this operation
                                            // would throw ClassCastException and fail the chain.
                                            // The !! relies on the itemId filter above.
                                            BringBatchUpdateOperation.TO_RECENTLY -> {
                                                val listChangeRequest =
                                                    request as BringPendingChangeRequest.BringPendingListChangeRequest
                                                // Location values are sent as their toString text,
                                                // and a missing specification becomes an empty
                                                // string.
                                                BringListContentChangeRequest.ToRecently(
                                                    listChangeRequest.uuid,
                                                    listChangeRequest.itemId!!,
                                                    listChangeRequest.specification.orEmpty(),
                                                    listChangeRequest.latitude.toString(),
                                                    listChangeRequest.longitude.toString(),
                                                    listChangeRequest.altitude.toString(),
                                                    listChangeRequest.accuracy.toString(),
                                                )
                                            }

                                            // Same mapping as TO_RECENTLY; only the request
                                            // subtype differs.
                                            BringBatchUpdateOperation.TO_PURCHASE -> {
                                                val listChangeRequest =
                                                    request as BringPendingChangeRequest.BringPendingListChangeRequest
                                                BringListContentChangeRequest.ToPurchase(
                                                    listChangeRequest.uuid,
                                                    listChangeRequest.itemId!!,
                                                    listChangeRequest.specification.orEmpty(),
                                                    listChangeRequest.latitude.toString(),
                                                    listChangeRequest.longitude.toString(),
                                                    listChangeRequest.altitude.toString(),
                                                    listChangeRequest.accuracy.toString(),
                                                )
                                            }

                                            // Same fields as the two branches above; only the
                                            // Remove subtype marks this entry as a removal.
                                            BringBatchUpdateOperation.REMOVE -> {
                                                val listChangeRequest =
                                                    request as BringPendingChangeRequest.BringPendingListChangeRequest
                                                BringListContentChangeRequest.Remove(
                                                    listChangeRequest.uuid,
                                                    listChangeRequest.itemId!!,
                                                    listChangeRequest.specification.orEmpty(),
                                                    listChangeRequest.latitude.toString(),
                                                    listChangeRequest.longitude.toString(),
                                                    listChangeRequest.altitude.toString(),
                                                    listChangeRequest.accuracy.toString(),
                                                )
                                            }

                                            // Attribute rows carry no specification or location. A
                                            // null attribute is passed on as null rather than
                                            // being mapped.
                                            BringBatchUpdateOperation.ATTRIBUTE_UPDATE -> {
                                                val attributeChangeRequest =
                                                    request as BringPendingChangeRequest.BringPendingAttributeChangeRequest
                                                BringListContentChangeRequest.AttributeUpdate(
                                                    attributeChangeRequest.uuid,
                                                    attributeChangeRequest.itemId!!,
                                                    attributeChangeRequest.attribute?.mapAttributeToRequest(),
                                                )
                                            }

                                            // mapNotNull leaves UNKNOWN rows out of the request,
                                            // and the itemId filter leaves out rows without an
                                            // itemId. Both kinds still stay in the third argument,
                                            // which is the full timestamp-sorted group, so they
                                            // are deleted along with the batch once it is accepted
                                            // or dropped.
                                            BringBatchUpdateOperation.UNKNOWN -> null
                                        }
                                    }
                            ),
                            listPendingChangeRequests.sortedBy { it.timestamp }
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // flatMapSingle subscribes to every batch call without a concurrency
                        // limit, so answers may arrive in any order. toList waits for all of them,
                        // and the emitted list uuids are then replaced by listSyncingInformation.
                        Observable.fromIterable(it)
                            .flatMapSingle { listBatchUpdate ->
                                service.retrofitBringListItemUpdateService.batchUpdateBringList(
                                    listBatchUpdate.listUuid,
                                    listBatchUpdate.batchUpdate
                                )
                                    .doOnSuccess { batchUpdateResponse ->
                                        val responseBody = batchUpdateResponse.raw()

                                        // raw() is the underlying OkHttp response, and
                                        // isSuccessful means a status from 200 to 299.
                                        if (responseBody.isSuccessful) {
                                            Timber.i("successfully sent pending requests: ${listBatchUpdate.batchUpdate}")
                                            service.localShoppingListStore.removePendingRequestsForList(listBatchUpdate.pendingChangeRequests)
                                        } else {
                                            when (responseBody.code) {
                                                // For 400 and 404 the batch is reported and its rows
                                                // are removed, so the same rows are not sent again
                                                // on later runs.
                                                HttpURLConnection.HTTP_BAD_REQUEST,
                                                HttpURLConnection.HTTP_NOT_FOUND -> {
                                                    val message =
                                                        "got ${responseBody.code} for sending pending requests --> dropping invalid request ${listBatchUpdate.batchUpdate}"
                                                    Timber.e(message)
                                                    service.crashReporting.logAndReport(HttpException(batchUpdateResponse), message)
                                                    service.localShoppingListStore.removePendingRequestsForList(listBatchUpdate.pendingChangeRequests)
                                                }

                                                else -> {
                                                    // The rows stay stored for a later attempt. The
                                                    // Single still succeeds, so the list fetch below
                                                    // goes ahead.
                                                    Timber.e("got ${responseBody.code} for send pending request ${listBatchUpdate.batchUpdate} --> retrying later")
                                                }
                                            }
                                        }
                                    }
                                    .doOnError {
                                        // This only logs. The error itself still travels
                                        // downstream and ends the whole chain with onError.
                                        Timber.e("failed to send pending request ${listBatchUpdate.batchUpdate} --> retrying later")
                                    }
                                    .map { listBatchUpdate.listUuid }
                            }
                            .observeOn(service.listItemUpdateScheduler)
                            .doOnSubscribe {
                                Timber.d("SENDING PendingRequests... ${listSyncingInformation.syncDate}")
                            }
                            .doOnNext { sentListUuid ->
                                Timber.i("sent batch update for list: $sentListUuid")
                            }
                            .doOnComplete {
                                Timber.i("...PendingRequests SENDING DONE ${listSyncingInformation.syncDate}")
                            }
                            .toList()
                            .map { listSyncingInformation }
                    }
                    ?: Single.just(listSyncingInformation).also {
                        // With no batch to send, the chain goes straight to the fetch. This log is
                        // written while the flatMap runs, not on a later signal.
                        Timber.i("No PendingRequests to send")
                    }
            }
            .observeOn(service.listItemUpdateScheduler)
            .doOnSubscribe { Timber.d("SYNCING BringList..." + this.syncDate) }
            .flatMap { listSyncingInformation ->
                Timber.d("Syncing date from server ${listSyncingInformation.syncDate}")

                // This runs on listItemUpdateScheduler after the observeOn above. The syncDate
                // from SyncingInformation becomes the sync date of the returned list and of each
                // of its items.
                service.retrofitBringListItemUpdateService.nordaDexList(listSyncingInformation.listUuid)
                    .map(
                        BringListItemServiceSyncAndPersistListFromServer(
                            service = service,
                            syncDate = listSyncingInformation.syncDate,
                        )
                    )
            }
            .observeOn(service.listItemUpdateScheduler)
            .doOnSuccess { Timber.i("...BringList SYNCING DONE") }
            .doOnError { throwable -> Timber.e(throwable, "SYNCING BringList failed") }
    }
}
