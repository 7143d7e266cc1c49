/*
 * Turns refresh, selection and reset streams into FeatureToggleReducer streams, passing itself to
 * mapper classes that read bringFeatureToggleManager through it.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.FeatureToggleManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringFeatureToggleSettingsInteractor @Inject
constructor(val bringFeatureToggleManager: FeatureToggleManager) {

    /**
     * Every refresh loads the full configuration again; a failed load becomes an ErrorReducer.
     */
    fun loadFeatureToggleConfiguration(refreshIntent: Observable<Boolean>): Observable<FeatureToggleReducer> =
        refreshIntent.switchMap {
            // switchMap disposes a load still running when a new refresh arrives; the Boolean
            // itself is not read.
            bringFeatureToggleManager.featureToggleService
                .loadFullFeatureToggleConfiguration(bringFeatureToggleManager.userSettings.userIdentifier)
                .map<FeatureToggleReducer>(LoadFeatureToggleSettingsMapper(this))
                .doOnError(FeatureToggleLoadErrorLogger)
                .onErrorReturn(LoadFeatureToggleErrorMapper)
                .toObservable()
        }

    // concatMap runs events one at a time in order, so each write and sync ends before the next
    // starts.
    fun featureToggleSettingsEvents(events: Observable<FeatureToggleEvent>): Observable<FeatureToggleReducer> =
        events.concatMap(FeatureToggleEventToReducer(this))

    fun resetFeatureToggleAssignmentOverwrites(resetEvents: Observable<FeatureToggleResetEvent>): Observable<FeatureToggleReducer> =
        resetEvents.concatMap(FeatureToggleResetEventMapper(this))
}
