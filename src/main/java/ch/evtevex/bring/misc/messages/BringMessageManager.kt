/*
 * Coordinates in-app messages as a singleton and a Syncable. The message to show is derived from
 * the local store's stream, and dismissing a message records it in the MESSAGE table and in
 * preferences. Sync downloads the user's configured messages, stores them and posts them to the
 * store's stream.
 */
package ch.evtevex.bring.misc.messages

import android.content.ContentValues

import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.misc.messages.rest.ActiveNowMessageFilter
import ch.evtevex.bring.misc.messages.rest.BringLocalMessageStore
import ch.evtevex.bring.misc.messages.rest.BringLocalMessageStoreLoader
import ch.evtevex.bring.misc.messages.rest.GetAllConfiguredMessagesBodyToMessages
import ch.evtevex.bring.misc.messages.rest.GetAllConfiguredMessagesMapper
import ch.evtevex.bring.misc.messages.rest.GetAllConfiguredMessagesSuccessFilter
import ch.evtevex.bring.misc.messages.rest.GetAllConfiguredMessagesTypeFilter
import ch.evtevex.bring.misc.messages.rest.NotDismissedMessagesLogger
import ch.evtevex.bring.misc.messages.rest.OptionalEqualityPredicate
import ch.evtevex.bring.misc.messages.rest.PostToStreamConsumer
import ch.evtevex.bring.misc.messages.rest.RemoteMessagesSyncConsumer
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

@Singleton
class BringMessageManager @Inject internal constructor(
        val localMessageStore: BringLocalMessageStore,
        val messageTracker: BringMessageTracker,
        val messageSettings: BringMessageSettings
) : Syncable {

    /**
     * Emits true once per dismissMessage call; a PublishSubject only delivers dismissals that
     * happen after subscription.
     */
    val dismissed: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Stream of the message that currently gets shown, or an empty optional if there is no such message.
     * Only emits on change.
     */
    val messageStream: Observable<Optional<BringMessage>> = localMessageStore.messageStream
            .distinctUntilChanged()
            .map(ActiveNowMessageFilter)
            .doOnNext(NotDismissedMessagesLogger)
            .map(NextMessageToShowSelector(localMessageStore))
            .distinctUntilChanged(OptionalEqualityPredicate)
            .doOnNext(MessageStreamLogger)

    /**
     * Records the dismissal in the database and preferences before reposting, so the repost
     * happens after the dismissal is saved. If no row has this identifier, the run count is still
     * saved and dismissed still emits.
     */
    fun dismissMessage(identifier: String) {
        val values = ContentValues()
        values.put("dismissalDate", DateTime.now().millis)
        localMessageStore.messageDao.briteDatabase.update("MESSAGE", values, "identifier = ?", identifier)
        val userSettings = localMessageStore.userSettings
        val appRunCount = userSettings.appRunCount
        // On the twelfth app run, 12 is stored as the run of the last dismissal.
        userSettings.preferences.writeIntPreference(BringPreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL, appRunCount)
        localMessageStore.postToStreamNotAlreadyDismissedRemoteMessages()
        Timber.i("dismissed message $identifier --> runOfLastMessageDismissal = $appRunCount")
        // Signalled last, after everything has been saved and reposted.
        dismissed.onNext(true)
    }

    /**
     * Name under which this entity is reported to the sync machinery.
     */
    override val syncedEntityName: String get() = "InAppMessages"

    /**
     * The loader's return value is discarded; only success or failure matters. An exception from
     * the loader becomes Failure instead of an error signal.
     */
    override fun loadLocalState(): Single<out SyncResult> = Single.fromCallable(BringLocalMessageStoreLoader(localMessageStore))
            .map<SyncResult> {
                SyncResult.Success
            }
            .onErrorReturn { SyncResult.Failure(it) }

    /**
     * A response that fails the success filter throws IllegalStateException with its code, and
     * onErrorReturn turns that into Failure. The remaining messages are filtered by type, mapped
     * and collected into one list. That list, even when empty, is stored first and then posted.
     */
    override fun sync(): Single<SyncResult> = localMessageStore.bringMessageService.restService
            .nordaDexMessages(localMessageStore.userSettings.userIdentifier)
            .doOnSuccess { check(GetAllConfiguredMessagesSuccessFilter.test(it)) { "Unexpected response code ${it.code()}" } }
            .flatMapObservable(GetAllConfiguredMessagesBodyToMessages)
            .filter(GetAllConfiguredMessagesTypeFilter)
            .map(GetAllConfiguredMessagesMapper)
            .toList()
            .doOnSuccess(RemoteMessagesSyncConsumer(localMessageStore))
            .doOnSuccess(PostToStreamConsumer(localMessageStore))
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }


    /**
     * The list uuid is ignored; it runs the same full message sync.
     */
    override fun syncList(listUuid: String): Single<SyncResult> = sync()
}
