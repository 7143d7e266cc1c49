/*
 * Contract for a syncable entity. Its list sync and change check default to reporting
 * SyncNotPerformed without doing any work.
 */
package ch.evtevex.bring.networking

import io.reactivex.Single

interface BringSyncable {

    val syncedEntityName: String

    fun sync(): Single<out BringSyncResult>

    fun syncList(listUuid: String): Single<out BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

    fun checkForChanges(): Single<out BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)
}
