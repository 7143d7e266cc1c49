/*
 * Handles the two reset events. ResetAll removes every stored assignment, syncs with the user
 * identifier and installation UUID, and emits one UpdateAssignmentsReducer with all synced
 * assignments and flag true. ResetToggleAssignment removes one feature's developer overwrite for
 * one toggle, syncs, and emits only that feature's assignments with flag false. Both turn a
 * failure into an ErrorReducer.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

internal class FeatureToggleResetEventMapper(private val interactor: BringFeatureToggleSettingsInteractor) : Function<FeatureToggleResetEvent, Observable<FeatureToggleReducer>> {
    override fun apply(event: FeatureToggleResetEvent): Observable<FeatureToggleReducer> {
        return when (event) {
            is FeatureToggleResetEvent.ResetAll -> {
                // Unlike the single reset, this delete runs when the event is mapped, before the
                // sync is subscribed.
                val featureToggleManager = interactor.bringFeatureToggleManager
                val featureToggleStore = featureToggleManager.featureToggleStore
                val userIdentifier = featureToggleManager.userSettings.userIdentifier
                val installationUuid = featureToggleManager.appSettings.installationUuid
                // drop every stored assignment before syncing them again
                featureToggleStore.featureToggleAssignmentDao.database.delete("FEATURE_TOGGLE_ASSIGNMENTS", "", arrayOf())
                // The affected ids are the distinct feature ids of the synced list: assignments
                // for features a, a, b give [a, b].
                featureToggleStore.sync(userIdentifier, installationUuid).toObservable()
                    .map<FeatureToggleReducer> { UpdateAssignmentsReducer(it, it.map { assignment -> assignment.featureId }.distinct(), true) }
                    .onErrorReturn { ErrorReducer(it) }
            }
            is FeatureToggleResetEvent.ResetToggleAssignment -> {
                val featureToggleManager = interactor.bringFeatureToggleManager
                val featureToggleStore = featureToggleManager.featureToggleStore
                // Drops the developer overwrite of this feature and toggle id, then syncs the
                // assignments again so the server assignment (if any) comes back.
                Single.fromCallable {
                    // Only the DEVELOPER_OVERWRITE row matching both ids is removed; rows of other
                    // scopes for the feature stay.
                    featureToggleStore.featureToggleAssignmentDao.database.delete(
                        "FEATURE_TOGGLE_ASSIGNMENTS",
                        "featureId=? AND toggleId=? AND featureScope=?",
                        arrayOf(event.featureId, event.toggleId, FeatureToggleScope.DEVELOPER_OVERWRITE.name),
                    )
                }.flatMap {
                    // Runs only after the delete completes; afterwards only assignments whose
                    // featureId equals the event's reach the reducer.
                    featureToggleStore.sync(featureToggleManager.userSettings.userIdentifier, featureToggleManager.appSettings.installationUuid)
                }
                    .map { assignments -> Optional.of<List<FeatureToggleAssignment>>(assignments.filter { it.featureId == event.featureId }) }
                    .toObservable()
                    .map<FeatureToggleReducer> { UpdateAssignmentsReducer(if (it.isPresent) it.get() else emptyList(), listOf(event.featureId), false) }
                    .onErrorReturn { ErrorReducer(it) }
            }
        }
    }
}
