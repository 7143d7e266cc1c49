/*
 * Loads a list's activity stream and keeps a status stream updated as a side effect. The service
 * call runs on the io scheduler. On each successful emission, LoadListActivitystreamConsumer
 * derives a status and pushes it into lasStatusStream. As a Syncable, the manager loads only when
 * the current list is shared and the badge toggle is on. In that case SyncListResultMapper turns
 * the network result into a SyncResult; otherwise it reports NotPerformed.
 */
package ch.evtevex.bring.listactivitystream.data

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle
import ch.evtevex.bring.listactivitystream.data.service.BringListActivitystreamService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystreamStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringListActivitystreamManager @Inject constructor(
    val listActivitystreamService: BringListActivitystreamService,
    val usersManager: BringUsersManager,
    val listManager: BringListsManager,
    val badgeFeatureToggle: BringListActivitystreamBadgeFeatureToggle,
) : Syncable {
    /**
     * Starts with Optional.empty, so a new subscriber always gets a value at once. Each load
     * replaces it with a status or with empty.
     */
    val lasStatusStream = BehaviorSubject.createDefault(Optional.empty<BringListActivitystreamStatus>())

    override val syncedEntityName: String
        get() = "ListActivitystream"

    /**
     * The consumer runs in doOnSuccess, so the status is published before the downstream
     * subscriber sees the result. Nothing runs until the Single is subscribed.
     */
    fun loadListActivitystream(listUuid: String): Single<NetworkResult<BringListActivitystream>> {
        return listActivitystreamService
                .getListActivitystream(listUuid)
                .doOnSuccess(LoadListActivitystreamConsumer(listUuid, this))
                .subscribeOn(Schedulers.io())
    }

    override fun sync(): Single<SyncResult> {
        return syncList(listManager.localListStore.currentBringList.listUuid)
    }

    /**
     * The gate reads the current list's status and the toggle, not the status of the listUuid
     * passed in. That argument is used only for the load itself.
     */
    override fun syncList(listUuid: String): Single<SyncResult> =
            if (listManager.localListStore.currentBringList.status != BringListStatus.SHARED || !badgeFeatureToggle.badgeOnMainEnabled) {
                Single.just(SyncResult.NotPerformed)
            } else
                loadListActivitystream(listUuid)
                        .map(SyncListResultMapper)
}
