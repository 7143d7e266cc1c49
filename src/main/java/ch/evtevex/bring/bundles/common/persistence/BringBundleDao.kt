/*
 * Pairs an injected SQLite database with a mapper for bundle rows.
 */
package ch.evtevex.bring.bundles.common.persistence

import android.database.sqlite.SQLiteDatabase
import javax.inject.Inject

class BringBundleDao @Inject constructor(val database: SQLiteDatabase) {

    val bundleMapper = BringBundleMapper()

}
