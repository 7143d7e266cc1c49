/*
 * Holds an injected SQLite database together with a BringFeature row mapper.
 */
package ch.evtevex.bring.featuretoggles.persistence

import android.database.sqlite.SQLiteDatabase

import javax.inject.Inject

class BringFeatureDao @Inject constructor(val database: SQLiteDatabase) {

	val featureMapper = BringFeatureMapper()

}
