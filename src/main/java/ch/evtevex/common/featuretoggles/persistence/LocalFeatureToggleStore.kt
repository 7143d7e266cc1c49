/*
 * Refreshes the local assignment table from FeatureToggleService while keeping developer
 * overwrites. sync reads the current overwrite rows, deletes stored rows, then writes the fetched
 * assignments followed by the saved overwrites.
 */
package ch.evtevex.common.featuretoggles.persistence

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class LocalFeatureToggleStore @Inject constructor(
	val featureToggleService: FeatureToggleService,
	val featureToggleAssignmentDao: FeatureToggleAssignmentDao) {

	fun sync(userIdentifier: String, installationIdentifier: String): Single<MutableList<FeatureToggleAssignment>> {
		// doOnSuccess runs the database work as a side effect. The Single still emits the
		// service's list unchanged, so subscribers see the fetched values, not the overwrites.
		return featureToggleService.loadFeatureToggleAssignment(userIdentifier, installationIdentifier)
			.doOnSuccess { bringFeatures ->
				val mapper = featureToggleAssignmentDao.featureToggleAssignmentMapper
				// This must be read before the delete below, or the overwrites would be lost. If a
				// toggleId repeats, associateBy keeps only the last row.
				val overwrites: Map<String, FeatureToggleAssignment> = featureToggleAssignmentDao.database.rawQuery("" +
					"SELECT " +
					"toggleId, " +
					"featureId, " +
					"featureScope, " +
					"toggleStateId, " +
					"toggleStateName, " +
					"tracking, " +
					"assignment, " +
					"payload " +
					"FROM FEATURE_TOGGLE_ASSIGNMENTS " +
					"WHERE featureScope='${FeatureToggleScope.DEVELOPER_OVERWRITE.name}'",
					null).let { mapper.mapAll(it) }
					.associateBy { featureToggleAssignment -> featureToggleAssignment.toggleId }

				featureToggleAssignmentDao.database.delete("FEATURE_TOGGLE_ASSIGNMENTS", "", emptyArray())

				// Developer overwrites are kept in place of the loaded assignments with the same toggle id
				bringFeatures
					.filterNot { overwrites.containsKey(it.toggleId) }
					.forEach { featureToggle ->
						featureToggleAssignmentDao.create(featureToggle)
					}
				// Example: fetched toggles A and B with an overwrite for B leave fetched A plus
				// overwrite B stored.
				overwrites.values.map {
					featureToggleAssignmentDao.create(it)
				}
			}
	}

}
