/*
 * After a successful bundle sync, clears the BUNDLES table and stores each bundle active now as
 * JSON under its id; other results leave the table unchanged.
 */
package ch.evtevex.bring.bundles.common

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.isLocalDateActiveNow
import io.reactivex.rxjava3.functions.Consumer

class NetworkResultPersister(private val store: BringLocalBundleStore) : Consumer<NetworkResult<*>> {
        @Suppress("UNCHECKED_CAST")
        override fun accept(networkResult: NetworkResult<*>) {
                if (networkResult is NetworkResult.Success<*>) {
                        // Replace all stored bundles with the ones that are currently active
                        store.bundleDao.database.delete("BUNDLES", "", arrayOf<String>())
                        // The cast assumes the success data is a list of bundles, and any bundle
                        // outside its active window is dropped rather than stored.
                        val bundles =
                                (networkResult.data as List<BringBundle>)
                                        .filter { bundle ->
                                                isLocalDateActiveNow(bundle.activeFrom, bundle.activeTo)
                                        }
                        bundles.forEach { bundle ->
                                val bundleDao = store.bundleDao
                                val values = ContentValues()
                                values.put("identifier", bundle.bundleId)
                                // The identifier column holds only the id, while the data column
                                // holds the whole bundle serialized with the DAO's Gson.
                                values.put("data", bundleDao.bundleMapper.gson.toJson(bundle))
                                // With CONFLICT_REPLACE, an insert that breaks a table constraint
                                // replaces the conflicting row instead of failing.
                                bundleDao.database.insertWithOnConflict(
                                        "BUNDLES",
                                        null,
                                        values,
                                        SQLiteDatabase.CONFLICT_REPLACE
                                )
                        }
                }
        }
}
