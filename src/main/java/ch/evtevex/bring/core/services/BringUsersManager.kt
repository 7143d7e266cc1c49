/*
 * Syncs the users of locally stored lists, either across all lists or for one list chosen by uuid.
 * Both methods read the lists lazily on subscription and hand them to the user store's
 * syncFlowable. They wait for every emission via toList, then reduce the outcome to SyncSuccessful
 * or to SyncFailed carrying the error.
 */
package ch.evtevex.bring.core.services

import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.rest.service.BringLocalUserStore
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.networking.BringSyncable
import io.reactivex.Single
import javax.inject.Inject

class BringUsersManager @Inject constructor(
        private val localUserStore: BringLocalUserStore,
        private val localListStore: BringLocalListStore) : BringSyncable {

    override fun sync(): Single<out BringSyncResult> {

        // The onErrorReturn sits inside flatMap, so only sync errors become SyncFailed; a failure
        // while reading the lists propagates as an error.
        return Single.fromCallable { localListStore.allUserLists }
                .flatMap { listsToSync ->
                    localUserStore.syncFlowable(listsToSync)
                            .toList()
                            .map<BringSyncResult> { BringSyncResult.SyncSuccessful }
                            .onErrorReturn { BringSyncResult.SyncFailed(it) }
                }
    }

    override fun syncList(listUuid: String): Single<out BringSyncResult> {

        // An unknown uuid gives an empty list, which is still passed to syncFlowable.
        return Single.fromCallable { listOfNotNull(localListStore.getUserList(listUuid)) }
                .flatMap { listsToSync ->
                    localUserStore.syncFlowable(listsToSync)
                            .toList()
                            .map<BringSyncResult> { BringSyncResult.SyncSuccessful }
                            .onErrorReturn { BringSyncResult.SyncFailed(it) }
                }
    }

    override val syncedEntityName: String = "BringUsers"
}
