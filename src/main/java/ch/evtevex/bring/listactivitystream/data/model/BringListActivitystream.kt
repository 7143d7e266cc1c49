/*
 * Models a list's activity stream as an ordered list of sessions. Each session is one of three
 * sealed kinds (added, changed or removed items), and all share a module id, a date and the acting
 * user's public id.
 */
package ch.evtevex.bring.listactivitystream.data.model

import org.joda.time.DateTime

/**
 * sessions is a mutable ArrayList. LoadListActivitystreamConsumer reads only its first entry.
 */
data class BringListActivitystream(
    val sessions: ArrayList<BringListActivitystream.Session>,
) {
    /**
     * The sealed base restricts sessions to the three subclasses below. Each subclass redeclares
     * the shared fields as data-class properties, so equals, hashCode and copy include them.
     */
    sealed class Session(
        open val moduleUuid: String,
        open val sessionDate: DateTime,
        open val publicUserUuid: String,
    ) {
        data class AddedItems(
            override val moduleUuid: String,
            override val sessionDate: DateTime,
            override val publicUserUuid: String,
            val items: ArrayList<BringListActivitystreamItem>,
        ) : Session(
            moduleUuid = moduleUuid,
            sessionDate = sessionDate,
            publicUserUuid = publicUserUuid,
        )

        /**
         * Unlike the other two kinds, a changed session carries two separate item lists, purchase
         * and recently, rather than one items list.
         */
        data class ChangedItems(
            override val moduleUuid: String,
            override val sessionDate: DateTime,
            override val publicUserUuid: String,
            val purchase: ArrayList<BringListActivitystreamItem>,
            val recently: ArrayList<BringListActivitystreamItem>,
        ) : Session(
            moduleUuid = moduleUuid,
            sessionDate = sessionDate,
            publicUserUuid = publicUserUuid,
        )

        data class RemovedItems(
            override val moduleUuid: String,
            override val sessionDate: DateTime,
            override val publicUserUuid: String,
            val items: ArrayList<BringListActivitystreamItem>,
        ) : Session(
            moduleUuid = moduleUuid,
            sessionDate = sessionDate,
            publicUserUuid = publicUserUuid,
        )
    }
}
