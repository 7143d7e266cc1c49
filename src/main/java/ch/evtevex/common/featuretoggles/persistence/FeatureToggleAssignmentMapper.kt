/*
 * Turns the current cursor row of FEATURE_TOGGLE_ASSIGNMENTS into a FeatureToggleAssignment,
 * reading each column by name and decoding the three JSON columns with the given Moshi instance.
 * Broken or absent JSON falls back to an empty map or list. A missing id or state column drops the
 * whole row.
 */
package ch.evtevex.common.featuretoggles.persistence

import android.database.Cursor
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.persistence.dao.RowMapper
import ch.evtevex.common.persistence.extensions.readString
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber

class FeatureToggleAssignmentMapper(val moshi: Moshi) : RowMapper<FeatureToggleAssignment>() {

	/**
	 * Reads only the current row and neither moves nor closes the cursor, so the caller positions
	 * it and owns its lifetime.
	 */
	override fun mapWithoutClosing(c: Cursor): FeatureToggleAssignment? {
		val toggleId = c.readString("toggleId")
		val featureId = c.readString("featureId")
		val featureScopeName = c.readString("featureScope")
		// A null scope column defaults to CLIENT; otherwise the stored text must match an enum
		// constant's name exactly.
		val featureScope = featureScopeName?.let { FeatureToggleScope.valueOf(it) } ?: FeatureToggleScope.CLIENT
		val toggleStateId = c.readString("toggleStateId")
		val toggleStateName = c.readString("toggleStateName")
		val trackingJson = c.readString("tracking")
		val trackingMap: Map<String, List<ConfigurableTracking>> = if (trackingJson != null) {
			try {
				// A JSON literal null makes fromJson return null, which also becomes an empty map.
				// Parse errors are logged with the raw text and never fail the row.
				moshi.adapter<Map<String, List<ConfigurableTracking>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java))).fromJson(trackingJson) ?: emptyMap()
			} catch (t: Exception) {
				Timber.e(t, "Failed to parse feature toggle tracking json from database: $trackingJson")
				emptyMap()
			}
		} else {
			emptyMap()
		}
		val assignmentJson = c.readString("assignment")
		val trackingList: List<ConfigurableTracking> = if (assignmentJson != null) {
			try {
				moshi.adapter<List<ConfigurableTracking>>(Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)).fromJson(assignmentJson) ?: emptyList()
			} catch (t: Exception) {
				Timber.e(t, "Failed to parse feature toggle assignment json from database: $assignmentJson")
				emptyList()
			}
		} else {
			emptyList()
		}
		val payloadJson = c.readString("payload")
		val payload: Map<String, Any?> = if (payloadJson != null) {
			try {
				// Values go through Moshi's generic object adapter, so nested objects come back as
				// maps and JSON numbers as Double.
				moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Object::class.java)).fromJson(payloadJson) ?: emptyMap()
			} catch (t: Exception) {
				Timber.e(t, "Failed to parse feature toggle payload json from database: $payloadJson")
				emptyMap()
			}
		} else {
			emptyMap()
		}
		// All four text columns are required while the JSON columns are optional, so a row with
		// valid JSON but no toggleStateName still maps to null.
		if (toggleId != null && featureId != null && toggleStateId != null && toggleStateName != null) {
			return FeatureToggleAssignment(toggleId, featureId, featureScope, toggleStateId, toggleStateName, trackingMap, trackingList, payload)
		}
		return null
	}

}
