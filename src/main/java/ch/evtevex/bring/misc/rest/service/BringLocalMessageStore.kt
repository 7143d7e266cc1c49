/*
 * Keeps the in-app messages: it syncs message configurations from the server into a local DAO as
 * JSON and publishes the usable ones to subscribers through a replaying relay. sync() runs these
 * steps in order: fetch, prune and upsert the DAO rows, then rebuild the stream. The show, dismiss
 * and local-trigger calls also change the DAO and then rebuild or replace the stream.
 * getNextMessageToShow() reads that stream, filters it by validity date and passes it through a
 * selector.
 */
package ch.evtevex.bring.misc.rest.service

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.messages.persistence.BringMessageDao
import ch.evtevex.bring.misc.messages.persistence.BringMessageEntity
import ch.evtevex.bring.misc.model.messages.BringMessage
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.networking.BringSyncable
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.isLocalDateActiveNow
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalMessageStore @Inject constructor(
	private val bringMessageService: BringMessageService,
	private val messageDao: BringMessageDao,
	private val userSettings: BringUserSettings,
	private val gson: Gson,
) : BringSyncable, BringFactoryResetWorker {

	/**
	 * The relay holds the latest list and replays it to new subscribers; it is the only source for
	 * getNextMessageToShow().
	 */
	private val messageStream: BehaviorRelay<List<BringMessage>> = BehaviorRelay.create()

	override fun reset() = deleteAll()

	override fun sync(): Single<out BringSyncResult> {
		// With no user UUID there is nothing to fetch, so sync reports SyncNotPerformed rather
		// than failing.
		val bringUserUuid = userSettings.bringUserUuid ?: return Single.just(BringSyncResult.SyncNotPerformed)

		return bringMessageService.getAllConfiguredMessages(bringUserUuid)
			.doOnSuccess {
				// Pruning runs before post() so that stale rows are handled first; the stream is
				// then rebuilt from the DAO only after both steps.
				messageDao.deleteExcept(it.map(BringMessageConfiguration::identifier))
				post(it)
			}
			.doOnSuccess { postToStreamNotAlreadyDismissedRemoteMessages() }
			.map<BringSyncResult> { BringSyncResult.SyncSuccessful }
			.onErrorReturn { BringSyncResult.SyncFailed(it) }
	}

	/**
	 * Each configuration is stored as Gson JSON, which mapMessage() parses back, together with its
	 * position in the fetched list.
	 */
	internal fun post(remoteMessages: List<BringMessageConfiguration>) {
		remoteMessages.forEachIndexed { index, messageConfiguration ->
			Timber.i("post message for $messageConfiguration")
			val messageAsJson = gson.toJson(messageConfiguration)
			messageDao.addOrUpdateIfNotAlreadyDismissed(messageConfiguration.identifier, messageAsJson, index)
		}
	}

	/**
	 * The transform gets the stored entity, or null, and may return null. If it returns null, or
	 * its JSON fails to parse, nothing is emitted. Otherwise the whole stream is replaced by that
	 * single message.
	 */
	fun triggerMessage(identifier: String, transform: (BringMessageEntity?) -> BringMessageEntity?) {
		val entity = transform(messageDao[identifier])
		if (entity != null) {
			mapMessage(entity)?.let {
				messageStream.accept(listOf(it))
			}
		}
	}

	fun getNextMessageToShow(): Observable<Optional<BringMessage>> =
		getNotDismissedMessages()
			.flatMap { activeMessages ->
				val message = selectNextMessageToBeShow(activeMessages, userSettings.coachUseCount, userSettings.getRunOfLastMessageDismissal())
				if (message != null) Observable.just(Optional.of(message))
				else Observable.just(Optional.absent<BringMessage>())
			}
			.distinctUntilChanged { old, new -> old.isPresent() && new.isPresent() && old.get() == new.get() }

	private fun getNotDismissedMessages(): Observable<List<BringMessage>> =
		messageStream
			.distinctUntilChanged()
			.map { filterValidMessages(it) }
			.doOnNext { messages: List<BringMessage> ->
				Timber.d("ordered not dismissed messages %s", messages.map {
					"${it.config.identifier} showAfterRun: ${it.config.showAfterRun}, forceActivatorAfterRun: ${it.config.forceActivatorAfterRun}"
				})
			}

	private fun postToStreamNotAlreadyDismissedRemoteMessages() {
		// Locally triggered messages exist only in the stream, so they are carried over.
		// value.orEmpty() covers a relay that has not yet received any list.
		val currentlyLocallyTriggeredMessages = messageStream.value.orEmpty()
			.filter { isLocallyTriggeredMessage(it) }

		val newRemoteMessages = messageDao.getAllNotAlreadyDismissed()
			.mapNotNull { mapMessage(it) }
			.filter { !isLocallyTriggeredMessage(it) }

		(currentlyLocallyTriggeredMessages + newRemoteMessages)
			.distinctBy { it.config.identifier }
			.let(messageStream::accept)
	}

	private fun isLocallyTriggeredMessage(message: BringMessage) =
		message.config.bringMessageTrigger == BringMessageConfiguration.BringMessageTrigger.LOCAL

	private fun mapMessage(bringMessageEntity: BringMessageEntity): BringMessage? =
		try {
			val config = gson.fromJson(bringMessageEntity.configuration, BringMessageConfiguration::class.java)
			// A message that was never shown gets shownRun -1.
			val shownOnRun = bringMessageEntity.shownOnRun ?: -1L
			BringMessage(config, shownRun = shownOnRun, shownDate = bringMessageEntity.shownOnDate)
		} catch (e: Exception) {
			Timber.e("${bringMessageEntity.configuration} is not valid")
			null
		}

	fun messageShown(identifier: String) {
		// The coach use count serves as the run number. For example, shown at count 7, the message
		// is stored with run 7 and the current epoch millis.
		val run = userSettings.coachUseCount.toLong()
		messageDao.setShownRunAndDate(identifier, run, DateTime.now().millis)
		postToStreamNotAlreadyDismissedRemoteMessages()
	}

	fun dismissMessage(identifier: String) {
		messageDao.dismissMessage(identifier)
		val coachUseCount = userSettings.coachUseCount
		userSettings.setRunOfLastMessageDismissal(coachUseCount)
		// The stream is rebuilt after both writes, so subscribers reading the stream see the
		// dismissal run that was just saved.
		postToStreamNotAlreadyDismissedRemoteMessages()
		Timber.i("dismissed message $identifier --> runOfLastMessageDismissal = $coachUseCount")
	}

	fun deleteAll() {
		messageDao.deleteAll()
		messageStream.accept(emptyList())
		// Resetting the dismissal run to 0 clears the run-based state stored in settings together
		// with the rows.
		userSettings.setRunOfLastMessageDismissal(0)
	}

	override val syncedEntityName: String get() = "InAppMessages"
}

/**
 * Keeps only the messages for which isLocalDateActiveNow accepts their validFrom/validTo pair.
 */
fun filterValidMessages(messages: List<BringMessage>): List<BringMessage> =
	messages.filter { isLocalDateActiveNow(it.config.validFrom, it.config.validTo) }
