/*
 * Contract for push handlers: the messaging service asks each worker in order and calls
 * processPush only on the first that accepts.
 */
package ch.evtevex.bring.core.push

import ch.evtevex.bring.core.notifications.model.BringPushType
import java.util.LinkedHashMap

interface BringPushWorker {
    fun canProcessPush(isListMember: Boolean, data: LinkedHashMap<String, String>, pushType: BringPushType): Boolean
    fun processPush(data: LinkedHashMap<String, String>)
}
