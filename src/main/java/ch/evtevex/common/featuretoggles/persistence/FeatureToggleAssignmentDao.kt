/*
 * Writes feature toggle assignments into FEATURE_TOGGLE_ASSIGNMENTS and picks a single assignment
 * out of a query cursor. The three structured fields are stored as JSON text produced by Moshi.
 * The shared FeatureToggleAssignmentMapper decodes them row by row, so both sides must agree on
 * column names and JSON types.
 */
package ch.evtevex.common.featuretoggles.persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.io.use
import javax.inject.Inject

class FeatureToggleAssignmentDao @Inject constructor(val database: SQLiteDatabase, moshi: Moshi) {

	/**
	 * Exposed so other classes reuse this mapper and its Moshi instance for their own queries on
	 * this table.
	 */
	val featureToggleAssignmentMapper = FeatureToggleAssignmentMapper(moshi)

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	fun create(featureToggleAssignment: FeatureToggleAssignment): Long {
		val values = ContentValues()
		values.put("toggleId", featureToggleAssignment.toggleId)
		values.put("featureId", featureToggleAssignment.featureId)
		values.put("featureScope", featureToggleAssignment.featureScope.name)
		values.put("toggleStateId", featureToggleAssignment.toggleStateId)
		values.put("toggleStateName", featureToggleAssignment.toggleStateName)
		val moshi = featureToggleAssignmentMapper.moshi
		values.put("tracking", moshi.adapter<Map<String, List<ConfigurableTracking>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java))).toJson(featureToggleAssignment.tracking))
		values.put("assignment", moshi.adapter<List<ConfigurableTracking>>(Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)).toJson(featureToggleAssignment.stateAssignmentTracking))
		values.put("payload", moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)).toJson(featureToggleAssignment.payload))
		return database.insert("FEATURE_TOGGLE_ASSIGNMENTS", null, values)
	}

	fun mapFeatureToggleAssignment(cursor: Cursor): FeatureToggleAssignment? {
		// use closes the cursor on every path, so callers must not read it afterwards.
		cursor.use {
			return when (cursor.count) {
				0 -> {
					null
				}
				1 -> {
					// A fresh cursor sits before the first row, so it has to be moved before the
					// mapper reads the current row.
					cursor.moveToFirst()
					featureToggleAssignmentMapper.mapWithoutClosing(cursor)
				}
				else -> {
					val featureAssignments = mutableListOf<FeatureToggleAssignment>()
					// The loop starts from the cursor's position before the first row, and rows
					// the mapper rejects with null are skipped. Example: rows CLIENT then
					// DEVELOPER_OVERWRITE give the second one, while two CLIENT rows give the
					// first.
					while (cursor.moveToNext()) {
						featureToggleAssignmentMapper.mapWithoutClosing(cursor)?.let { featureAssignments.add(it) }
					}
					// A developer overwrite takes precedence over the other assignments
					featureAssignments.firstOrNull {
						it.featureScope == FeatureToggleScope.DEVELOPER_OVERWRITE
					} ?: featureAssignments.first()
				}
			}
		}
	}

}
