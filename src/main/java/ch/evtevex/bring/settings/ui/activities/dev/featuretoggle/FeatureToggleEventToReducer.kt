/*
 * Maps each settings event to a stream of reducers. A type click emits one
 * ClickFeatureToggleTypeReducer at once. A variant selection stores that variant as a
 * DEVELOPER_OVERWRITE assignment for its feature unless it is already the assigned state, syncs
 * through the manager, and emits an UpdateAssignmentsReducer built from every row of the
 * assignments table. Any other event emits IdleReducer.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class FeatureToggleEventToReducer(private val interactor: BringFeatureToggleSettingsInteractor) : Function<FeatureToggleEvent, Observable<FeatureToggleReducer>> {
    override fun apply(event: FeatureToggleEvent): Observable<FeatureToggleReducer> {
        return when (event) {
            is FeatureToggleEvent.ToggleTypeCLicked ->                 Observable.just<FeatureToggleReducer>(ClickFeatureToggleTypeReducer(event.toggleType.featureToggleTypeId))
            is FeatureToggleEvent.ToggleVariantSelected -> {
                val toggleVariant = event.toggleVariant
                // The check and the write run inside fromCallable, so the database work happens
                // only on subscription, and its result decides which stream follows.
                Single.fromCallable {
                    val featureToggleManager = interactor.bringFeatureToggleManager
                    val assignedToggleState = featureToggleManager.getAssignedFeatureToggleStateWithToggleId(toggleVariant.featureToggleId,
                                                                                                             toggleVariant.featureToggleTypeId)
                    // nothing to overwrite if the selected variant is already assigned
                    if (assignedToggleState != null && assignedToggleState.toggleStateId == toggleVariant.featureToggleVariantId) {
                        false
                    }
                    else {
                        val variantResponse = toggleVariant.featureToggleVariantResponse
                        val assignment = FeatureToggleAssignment(toggleVariant.featureToggleTypeId,
                                                                 toggleVariant.featureToggleId,
                                                                 FeatureToggleScope.DEVELOPER_OVERWRITE,
                                                                 toggleVariant.featureToggleVariantId,
                                                                 variantResponse.name,
                                                                 variantResponse.tracking,
                                                                 variantResponse.stateAssignmentTracking,
                                                                 variantResponse.payload)
                        val assignmentDao = featureToggleManager.featureToggleStore.featureToggleAssignmentDao
                        // Deletes every stored row of this feature, whatever its scope, so the new
                        // overwrite is the only assignment left for it; for example, a feature
                        // with a CLIENT row ends with just the new DEVELOPER_OVERWRITE row.
                        assignmentDao.database.delete("FEATURE_TOGGLE_ASSIGNMENTS", "featureId=?", arrayOf(assignment.featureId))
                        assignmentDao.create(assignment)
                        true
                    }
                }.flatMapObservable<FeatureToggleReducer> { shouldUpdateSettings ->
                    if (shouldUpdateSettings) {
                        // The table is read again only after sync emits, so the reducer sees the
                        // rows as they stand after syncing; the value sync emits is not used.
                        interactor.bringFeatureToggleManager.sync().map<FeatureToggleReducer> {
                            val assignmentDao = interactor.bringFeatureToggleManager.featureToggleStore.featureToggleAssignmentDao
                            val cursor = assignmentDao.database.rawQuery("SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS", null)
                            // Passes the whole table but lists only the selected variant's feature
                            // as changed, with the flag false.
                            UpdateAssignmentsReducer(assignmentDao.featureToggleAssignmentMapper.mapAll(cursor), listOf(toggleVariant.featureToggleId), false)
                        }.toObservable()
                    }
                    else {
                        // Reselecting the assigned variant writes nothing and syncs nothing.
                        Observable.just<FeatureToggleReducer>(IdleReducer)
                    }
                }
            }
            else ->                 Observable.just<FeatureToggleReducer>(IdleReducer)
        }
    }
}
