/*
 * Rebuilds the message stream from undismissed rows ordered by sortOrder and always returns true.
 * Unlike postToStreamNotAlreadyDismissedRemoteMessages, it keeps no locally triggered messages
 * from the stream and does not drop LOCAL rows.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.misc.messages.persistence.BringMessageEntityMapper
import java.util.concurrent.Callable

class BringLocalMessageStoreLoader(private val store: BringLocalMessageStore) : Callable<Boolean> {

    override fun call(): Boolean {
        val cursor = store.messageDao.briteDatabase.query("SELECT _id, identifier, configuration, creationDate, dismissalDate, shownOnRun, shownOnDate, sortOrder FROM MESSAGE WHERE dismissalDate IS NULL OR dismissalDate = '' ORDER BY sortOrder")
        store.messageStream.onNext(
            BringMessageEntityMapper.mapAll(cursor!!)
                .mapNotNull(store::mapMessage)
        )
        return true
    }
}
