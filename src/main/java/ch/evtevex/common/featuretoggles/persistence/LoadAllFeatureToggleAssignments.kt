/*
 * Reads every stored assignment back through the DAO's mapper as an RxJava Function step. The
 * incoming list is ignored and only triggers the load.
 */
package ch.evtevex.common.featuretoggles.persistence

import io.reactivex.rxjava3.functions.Function

class LoadAllFeatureToggleAssignments(private val store: LocalFeatureToggleStore) : Function<List<*>, Any> {

	override fun apply(sync: List<*>): Any = with(store.featureToggleAssignmentDao) {
		featureToggleAssignmentMapper.mapAll(database.rawQuery("" +
			"SELECT " +
			"toggleId, " +
			"featureId, " +
			"featureScope, " +
			"toggleStateId, " +
			"toggleStateName, " +
			"tracking, " +
			"assignment, " +
			"payload " +
			"FROM FEATURE_TOGGLE_ASSIGNMENTS",
			null))
	}
}
