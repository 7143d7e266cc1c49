package ch.evtevex.bring.inspirations

import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.Interval
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringInspirationStreamManager @Inject constructor(
  val localInspirationStore: BringLocalInspirationStore,
  val userSettings: BringUserSettings,
  val minCheckIntervalSeconds: Int
) : Syncable, LocalCacheResetWorker {

  val syncInspirationStreamIndicatorSubject = PublishRelay.create<List<String>>()

  override val syncedEntityName = "InspirationStream"
  var lastInspirationStreamIndicatorSync = emptyList<String>()

  var lastSync: DateTime? = null

  /**
   * Nothing is fetched here; new stream content is only looked up by checkForChanges.
   */
  override fun sync(): Single<SyncResult> =
    Single.just<SyncResult>(SyncResult.NotPerformed)

  override fun clearCache() {
    Timber.d("Clearing local cache for InspirationStream")
    // Resets the cache to a stream with empty lists instead of keeping the previous content.
    localInspirationStore.inspirationStreamCache.accept(
      BringInspirationStream(
        emptyList(),
        emptyList(),
        Int.MAX_VALUE,
        0
      )
    )
  }

  override fun checkForChanges(): Single<SyncResult> {
    // -1 when there was no previous sync or the last sync lies in the future
    val lastSyncSecondsAgo = lastSync?.let { lastSync ->
      val secondsAgoInterval = DateTime.now()?.takeIf { now -> !lastSync.isAfter(now) }?.let { now ->
        Interval(lastSync, now).toDuration().standardSeconds
      } ?: -1L
      secondsAgoInterval
    } ?: -1L

    // The range is inclusive, so a check exactly minCheckIntervalSeconds after the last one is
    // still skipped, and -1 always runs. E.g. with a minimum of 300, a check 120s after the last
    // is skipped.
    return (if (lastSyncSecondsAgo in 0..minCheckIntervalSeconds) {
      Timber.i("last check was ${lastSyncSecondsAgo}s ago (min interval ${minCheckIntervalSeconds}s): not checking for new inspirations stream content")
      // Never emits, so a skipped check yields no SyncResult at all, neither Success nor Failure.
      Single.never<List<String>>()
    } else {
      Timber.i("last check was ${lastSyncSecondsAgo}s ago (min interval ${minCheckIntervalSeconds}s): checking for new inspirations stream content")
      localInspirationStore.getAllStreamUuids()
        .doOnSuccess(syncInspirationStreamIndicatorSubject::accept)
        .doOnSuccess {
          lastInspirationStreamIndicatorSync = it
          // The timestamp moves only after a successful lookup, so a failed lookup is retried on
          // the next check.
          lastSync = DateTime.now()
        }
    }).map<SyncResult> { SyncResult.Success }
      .onErrorReturn { SyncResult.Failure(it) }
  }

  /**
   * Marks every entry of the last stream check as seen, which clears the tab badge.
   */
  fun markCurrentTemplatesSeen(): Single<List<String>> =
    Single.fromCallable { lastInspirationStreamIndicatorSync }
      .doOnSuccess(BringInspirationStreamManagerMarkCurrentTemplatesSeen(this))

  fun inspirationStreamIndicator() = Observable
    .merge(
      syncInspirationStreamIndicatorSubject,
      userSettings.lastSeenTemplateUuidsObservable
    )
    .map { allStreamUuids -> allStreamUuids - userSettings.preferences.readStringListPreference(BringPreferenceKey.TEMPLATE_STREAM_LAST_SEEN_TEMPLATES).toSet() }
    .map { unreadItems ->
      if (userSettings.preferences.readBooleanPreference(BringPreferenceKey.INSPIRATION_BADGES_INITIAL_STATE_SAVED)) {
        unreadItems.size
      } else {
        // first run: mark everything current as seen so no badge is shown
        userSettings.preferences.writeStringListPreference(BringPreferenceKey.TEMPLATE_STREAM_LAST_SEEN_TEMPLATES, unreadItems)
        userSettings.lastSeenTemplateUuidsObservable.accept(unreadItems)
        userSettings.preferences.writeBooleanPreference(BringPreferenceKey.INSPIRATION_BADGES_INITIAL_STATE_SAVED, true)
        0
      }
    }
    .doOnNext { count ->
      if (count > 0) {
        Timber.i("new inspirations")
      } else {
        Timber.i("no new inspirations")
      }
    }
}
