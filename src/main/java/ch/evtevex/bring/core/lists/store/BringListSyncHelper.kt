/*
 * Injectable holder that bundles the local user store, the user list DAO, a SQLite database handle
 * and crash reporting, with no methods of its own.
 */
package ch.evtevex.bring.core.lists.store

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import javax.inject.Inject

class BringListSyncHelper @Inject constructor(
    val localUserStore: BringLocalUserStore,
    val bringUserListDao: BringUserListDao,
    val database: SQLiteDatabase,
    val crashReporting: BringCrashReporting
)
