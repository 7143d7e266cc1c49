/*
 * Sealed hierarchy giving each list, keyed by listUuid, either an Empty status or a LastModule
 * carrying its timestamp.
 */
package ch.evtevex.bring.listactivitystream.data.model

import org.joda.time.DateTime

sealed class BringListActivitystreamStatus(open val listUuid: String) {

    data class Empty(
        override val listUuid: String
    ) : BringListActivitystreamStatus(listUuid)

    data class LastModule(
        override val listUuid: String,
        val moduleFromMe: Boolean,
        val moduleTimestamp: DateTime,
    ) : BringListActivitystreamStatus(listUuid)
}
