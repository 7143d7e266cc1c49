/*
 * Coordinates app-wide sync runs. Most methods pass a syncer set from the injected configurations
 * to buildSyncGroupForBringSyncables and return the resulting Single. checkForChanges calls each
 * change checker directly, and the start methods return a Disposable instead of a Single. lastSync
 * is the only mutable state, and it limits the daily run to once per local calendar day.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.common.BringSyncerConfiguration
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.sync.CheckChangesErrorConsumer
import ch.evtevex.bring.networking.sync.CheckChangesErrorToFailure
import ch.evtevex.bring.networking.sync.CheckChangesFailedConsumer
import ch.evtevex.bring.networking.sync.CheckChangesFinishedAction
import ch.evtevex.bring.networking.sync.CheckChangesGroupMapper
import ch.evtevex.bring.networking.sync.CheckChangesResultConsumer
import ch.evtevex.bring.networking.sync.CheckChangesStartedConsumer
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.work.BringWorkManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

/**
 * There is one instance per injection graph, so every holder shares the same lastSync.
 */
@Singleton
class BringMainSyncManager @Inject constructor(
        val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
        val bringUserSettings: BringUserSettings,
        val workManager: BringWorkManager,
        val syncerConfiguration: BringSyncerConfiguration,
        val coreModelResetter: BringCoreModelResetter,
        val syncerConfigurationConfiguration: BringClearAndSyncConfiguration,
        @Named("internalCacheDir") val cacheDir: File
) {

    /**
     * Cache deletion and worker resets happen at call time, not at subscription, so calling this
     * without subscribing still wipes the caches.
     */
    fun reloadCachedContent(): Single<out SyncResult> {

        //clear the entire okhttp cache
        try {
            // Partial failure shows only in deleteRecursively's Boolean result, which is ignored;
            // the catch handles thrown exceptions, and the reload goes on either way.
            File(cacheDir, "okhttp-main").deleteRecursively()
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Could not delete okhttp cache")
        }

        // An exception from a worker is not caught, so it leaves this method before the sync group
        // is built.
        for (worker in syncerConfigurationConfiguration.cacheWorkers) {
            worker.clearCache()
        }

        val syncers = syncerConfigurationConfiguration.syncers
        // The list sync starts only after this group succeeds. This group's result is discarded,
        // and an error here ends the chain.
        return buildSyncGroupForBringSyncables("Premium", syncers, 0).flatMap {
            syncCurrentListContentInternal(0)
        }
    }

    /**
     * Set to now by BringMainSyncManagerStartDailyCheckChangesStampLastSync on every sync result.
     */
    var lastSync: DateTime? = null

    /**
     * The list uuid is read at call time. With no stored list, no syncer runs and NotPerformed is
     * returned.
     */
    fun syncCurrentListContentInternal(syncMode: Int): Single<out SyncResult> =
            bringUserSettings.bringListUuid
                    ?.let { buildSyncGroupForBringSyncables(syncMode, "ListContent", it, syncerConfiguration.listContentSyncers) }
                    ?: Single.just(SyncResult.NotPerformed)

    fun syncList(listUuid: String): Single<out SyncResult> =
            buildSyncGroupForBringSyncables(0, "Lists", listUuid, syncerConfiguration.listSyncers)

    /**
     * Syncs the lists without naming one, so every list syncer runs its full sync.
     */
    fun syncAllLists(): Single<out SyncResult> =
            buildSyncGroupForBringSyncables("Lists", syncerConfiguration.listSyncers, 0)

    /**
     * Syncs the partner integrations of the given list, or of all lists when listUuid is null.
     */
    fun syncPartners(listUuid: String?): Single<out SyncResult> =
            buildSyncGroupForBringSyncables(0, "Partners", listUuid, syncerConfiguration.partnerSyncers)

    /**
     * Asks every change checker whether the server has something new. The checks start together
     * and their results are logged in syncer order; a failed check becomes a Failure value.
     */
    fun checkForChanges(): Single<SyncResult> =
            Single.concatEager(syncerConfiguration.checkForChangesSyncers.map { syncer ->
                syncer.checkForChanges()
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { Timber.d("Checking for changes on %s", syncer::class.java.simpleName) }
                        .doOnSuccess(CheckChangesResultConsumer(syncer))
                        .doOnError(CheckChangesErrorConsumer())
            })
                    .doOnSubscribe(CheckChangesStartedConsumer())
                    .doOnComplete(CheckChangesFinishedAction())
                    .doOnError(CheckChangesFailedConsumer())
                    .toList()
                    .map(CheckChangesGroupMapper)
                    .onErrorReturn(CheckChangesErrorToFailure())

    /**
     * The result is mapped to true and only logged, so the caller gets back nothing but the
     * Disposable.
     */
    fun startCheckForChanges(): Disposable =
            checkForChanges()
                    .map(BringMainSyncManagerStartCheckForChangesAlwaysTrue)
                    .subscribe({ Timber.d("check for changes done") }, { Timber.e(it, "check for changes failed") })

    /**
     * Runs the daily syncers when the last run was not today; lastSync is stamped on every result.
     */
    fun startDailyCheckChanges(): Disposable {
        // Copied to a local so that the null check and the date comparison read the same value.
        val last = lastSync
        // Compares local calendar dates, not elapsed time. With lastSync at 23:50 and now at 00:10
        // the next day, the dates differ and the run starts; 08:00 and 22:00 on the same day
        // match, so the run is skipped.
        return if (last == null || !last.toLocalDate().isEqual(DateTime.now().toLocalDate())) {
            // lastSync is stamped only on success, so after a failure, or while a run is still
            // pending, the next call runs again.
            buildSyncGroupForBringSyncables("Daily", syncerConfiguration.dailySyncers, 0)
                    .doOnSuccess(BringMainSyncManagerStartDailyCheckChangesStampLastSync(this))
                    .map(BringMainSyncManagerStartDailyCheckChangesAlwaysTrue)
                    .subscribe({ Timber.d("daily sync done") }, { Timber.e(it, "daily sync failed") })
        } else {
            // Returning an already-disposed Disposable lets callers handle the skipped case like
            // any other.
            Disposable.disposed()
        }
    }
}
