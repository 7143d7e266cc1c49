/*
 * Wraps an injected SQLite database together with its own BringFeatureMapper, which turns cursor
 * rows into BringFeature objects.
 */
package ch.evtevex.bring.features.persistence

import android.database.sqlite.SQLiteDatabase
import javax.inject.Inject

class BringFeatureDao @Inject constructor(database: SQLiteDatabase) {
  val database: SQLiteDatabase
  val featureMapper: BringFeatureMapper

  init {
    this.database = database
    this.featureMapper = BringFeatureMapper()
  }
}
