/*
 * Throttles checks for new inspiration stream content and derives a count of inspirations that the
 * user has not seen yet. A check pushes each stream emission into a relay. The indicator merges
 * that relay with re-reads triggered by changes to the seen UUIDs. It then emits the count of
 * unseen identifiers and sets lastSync, which later checks compare against.
 * markCurrentTemplatesSeen stores the current identifiers, which changes the seen UUIDs and so
 * updates the indicator.
 */
package ch.evtevex.bring.templates

import android.annotation.SuppressLint
import android.os.Parcelable

import ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamViewState
import ch.evtevex.bring.inspirations.model.template.BringInspirationStream
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.lib.dagger.BringIndicatorOffersSyncInterval
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.utils.secondsBetweenOrDefault

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

@Singleton
class BringInspirationStreamManager @Inject constructor(
    private val localInspirationStore: BringLocalInspirationStore,
    private val userSettings: BringUserSettings,
    @BringIndicatorOffersSyncInterval
    private val minCheckIntervalSeconds: Int
) {

    private val syncInspirationStreamIndicatorSubject =
        PublishRelay.create<BringInspirationStream>()
    var hasFilters: Boolean = false
    /**
     * This stays null until the indicator emits, so checks are never throttled before then.
     */
    private var lastSync: DateTime? = null

    @SuppressLint("CheckResult")
    fun checkForNewInspirationPosts(): Single<BringInspirationStream> {
        // A null lastSync or a failed difference both give -1, which falls outside the allowed
        // range and forces a check.
        val secondsSinceLastSync =
            lastSync?.let { secondsBetweenOrDefault(it, DateTime.now(), -1L) } ?: -1L

        // With an interval of 300, a sync 120s ago lies in 0..300 and is skipped, while a sync
        // 400s ago, or -1, triggers a check.
        return if (secondsSinceLastSync !in 0..minCheckIntervalSeconds.toLong()) {
            Timber.i("last check was ${secondsSinceLastSync}s ago (min interval ${minCheckIntervalSeconds}s): checking for new inspirations stream content")

            // This runs as its own fire-and-forget subscription, so hasFilters may not be updated
            // yet when the returned Single emits.
            localInspirationStore.hasFilters()
                .doOnSuccess {
                    hasFilters = it
                    Timber.i("hasFilter? $hasFilters")
                }
                .subscribe(
                    { Timber.d("checked for inspirations stream filters") },
                    { Timber.e(it, "failed to check for filters") }
                )

            // The first stream is returned, or an empty stream if observeStream completes without
            // emitting.
            localInspirationStore.observeStream()
                .doOnNext(syncInspirationStreamIndicatorSubject)
                .first(BringInspirationStream(emptyList(), emptyList()))
        } else {
            Timber.i("last check was ${secondsSinceLastSync}s ago (min interval ${minCheckIntervalSeconds}s): not checking for new inspirations stream content")
            // The caller receives neither a value nor an error in this case.
            Single.never()
        }
    }

    fun inspirationStreamIndicator(): Observable<Int> {
        // every time we receive an inspiration stream
        // count the inspirations that are not among the last seen ones
        return Observable.merge(
            syncInspirationStreamIndicatorSubject,
            userSettings.getLastSeenTemplateUuidsObservable()
                // every time the seen uuids change, take the current inspiration stream once
                .flatMap { localInspirationStore.observeStream().take(1) }
        )
            .flatMap { inspirationStream: BringInspirationStream ->
                val dealIdentifiers = inspirationStream.content
                    .map { it.identifier }

                val seenInspirationsIdentifiers = userSettings.lastSeenTemplateUuids

                // List subtraction removes every seen match; for example, ids [a, b, c] minus seen
                // [b] leaves [a, c], giving a count of 2.
                Observable.just(dealIdentifiers - seenInspirationsIdentifiers)
            }
            .map { it.size }
            .doOnNext {
                if (it > 0) {
                    Timber.i("new inspirations")
                } else {
                    Timber.i("no new inspirations")
                }

                lastSync = DateTime.now()
            }
    }

    /**
     * If the store emits nothing, the single operator falls back to an empty stream, so an empty
     * identifier list is saved.
     */
    fun markCurrentTemplatesSeen() {
        localInspirationStore.observeStream()
            .take(1)
            .single(BringInspirationStream(emptyList(), emptyList()))
            .map { stream ->
                stream.content.map { it.identifier }
            }
            .doOnSuccess(userSettings::saveCurrentSeenTemplateUuids)
            .subscribe(
                { Timber.i("last seen inspirations identifiers: %s", it) },
                { Timber.e(it, "failed saving seen inspirations identifiers") }
            )
    }

    var inspirationStreamRecyclerState: Parcelable? = null
    var currentInspirationStreamViewState: BringInspirationStreamViewState? = null
}
