/*
 * Holds the current message list in a stream that replays only its latest value. The list is built
 * from undismissed rows of the MESSAGE table plus locally triggered messages that exist only in
 * the stream. Rows become messages through mapMessage, which the loader shares. triggerMessage
 * replaces the list with a single message, postToStreamNotAlreadyDismissedRemoteMessages rebuilds
 * it from the table while keeping local ones, and reset clears the table, the stream and the
 * stored dismissal run.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration
import ch.evtevex.bring.misc.messages.persistence.BringMessageDao
import ch.evtevex.bring.misc.messages.persistence.BringMessageEntity
import ch.evtevex.bring.misc.messages.persistence.BringMessageEntityMapper
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.google.gson.Gson
import io.reactivex.rxjava3.subjects.ReplaySubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton class BringLocalMessageStore @Inject constructor(val bringMessageService: BringMessageService, val messageDao: BringMessageDao, val userSettings: BringUserSettings, val gson: Gson) : FactoryResetWorker {

    /**
     * With a size of one, a new subscriber gets only the latest list, and hasValue stays false
     * until the first onNext.
     */
    val messageStream: ReplaySubject<List<BringMessage>> = ReplaySubject.createWithSize(1)

    /**
     * Returns null instead of throwing when the stored configuration JSON cannot be parsed, so
     * callers can drop bad rows with mapNotNull; a null shownOnRun becomes -1.
     */
    fun mapMessage(entity: BringMessageEntity): BringMessage? = try {
        BringMessage(gson.fromJson(entity.configuration, BringMessageConfiguration::class.java)!!, entity.shownOnRun ?: -1L, entity.shownOnDate, false, false)
    } catch (e: Exception) {
        Timber.e("${entity.configuration} is not valid")
        null
    }

    /**
     * Shows a locally triggered message: the transform gets the stored row of the identifier (null
     * when there is none) and returns the row to show, or null to show nothing. The shown message
     * replaces the whole stream content.
     */
    fun triggerMessage(identifier: String, transform: (BringMessageEntity?) -> BringMessageEntity?) {
        val cursor = messageDao.database.rawQuery(
            "SELECT _id, identifier, configuration, creationDate, dismissalDate, shownOnRun, shownOnDate, sortOrder FROM MESSAGE WHERE identifier = ?",
            arrayOf(identifier)
        )
        // use closes the cursor even if mapping throws; only the first matching row is read, and
        // when there is no row the transform receives null.
        val entity = cursor.use { if (it.moveToFirst()) BringMessageEntityMapper.mapWithoutClosing(it) else null }
        // A null from the transform or an unparsable configuration leaves the stream untouched.
        transform(entity)?.let(this::mapMessage)?.let { messageStream.onNext(listOf(it)) }
    }

    fun postToStreamNotAlreadyDismissedRemoteMessages() {

        // Locally triggered messages only live in the stream, so they are taken from its latest value
        val allLocalMessages = (if (messageStream.hasValue()) messageStream.value else emptyList())?.filter { message ->
            message.config.bringMessageTrigger == BringMessageConfiguration.BringMessageTrigger.LOCAL
        } ?: emptyList()

        val cursor = messageDao.briteDatabase.query("SELECT _id, identifier, configuration, creationDate, dismissalDate, shownOnRun, shownOnDate, sortOrder FROM MESSAGE WHERE dismissalDate IS NULL OR dismissalDate = '' ORDER BY sortOrder")
        // LOCAL rows from the table are dropped here, so local messages come only from the stream.
        val remoteMessages = BringMessageEntityMapper.mapAll(cursor!!)
            .mapNotNull(this::mapMessage)
            .filter { message ->
                message.config.bringMessageTrigger != BringMessageConfiguration.BringMessageTrigger.LOCAL
            }

        // Local messages come first and distinctBy keeps the first message per identifier, so a
        // local and a remote message sharing identifier A yield only the local one: [A local] +
        // [A, B] gives [A local, B].
        messageStream.onNext((allLocalMessages + remoteMessages).distinctBy { message -> message.config.identifier })
    }

    /**
     * The table is cleared first, then subscribers receive an empty list, then the dismissal run
     * counter is set back to 0.
     */
    override fun reset() {
        messageDao.briteDatabase.delete("MESSAGE", "")
        messageStream.onNext(emptyList())
        userSettings.preferences.writeIntPreference(BringPreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL, 0)
    }
}
