/*
 * Seeds the view state from the personalisation manager's stored list style and purchase style,
 * storing each value twice so later choices can be compared with the starting ones. Each selection
 * from the view is first sent as a feature-toggle tracking event. It is then turned into a
 * reducer, followed by the manager's update call, whose output is mapped to NoopReducer.
 * doTrackingIfNecessary later reports only the settings whose current value differs from the
 * initial one.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.featuretoggles.tracking.BringDefaultSettingExperimentsReplacements
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import io.reactivex.rxjava3.core.Observable

import java.util.Locale

import javax.inject.Inject

class BringListAppearancePresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    private val userBehaviourTracker: BringUserBehaviourTracking,
    private val personalisationManager: BringPersonalisationManager,
    private val featureToggleListAppearance: BringListAppearanceFeatureToggle,
    private val featureToggleTrackingManager: FeatureToggleTrackingManager
) : BringMviBasePresenter<BringListAppearanceView, BringListAppearanceViewState, BringMviReducer<BringListAppearanceViewState>>(crashReporting, false, false) {

    /**
     * A getter, so every read queries the manager again; current and initial start equal, so
     * nothing counts as changed until a selection arrives.
     */
    override val initialValue: BringListAppearanceViewState
        get() = BringListAppearanceViewState(
            currentListStyle = personalisationManager.listStyle,
            initialListStyle = personalisationManager.listStyle,
            currentBringPurchaseStyle = personalisationManager.purchaseStyle,
            initialBringPurchaseStyle = personalisationManager.purchaseStyle
        )

    /**
     * A selected list style or grouping is put into the view state first, then stored.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringListAppearanceViewState>>> {
        return listOf(
            intent(BringListAppearanceView::styleSelectedIntent)
                .doOnNext {
                    // Locale.ROOT keeps the lowercased style name the same on every device locale,
                    // so tracked values do not vary with language settings.
                    featureToggleTrackingManager.trackEvent(
                        featureToggleListAppearance,
                        "changeListStyle",
                        TrackingPlaceholderReplacements(
                            BringDefaultSettingExperimentsReplacements.ChangeListStyleReplacement(it.name.lowercase(Locale.ROOT))
                        )
                    )
                }
                .flatMap {
                    // concatArray subscribes to the update only after the reducer's just()
                    // completes, so the state change is emitted before the update starts; flatMap
                    // does not cancel earlier inner streams, so rapid selections can have
                    // overlapping updates.
                    Observable.concatArray<BringMviReducer<BringListAppearanceViewState>>(
                        Observable.just(ListStyleSelectedReducer(it)),
                        personalisationManager.updateListStylePreference(it, true).toObservable().map { NoopReducer }
                    )
                },
            intent(BringListAppearanceView::bringPurchaseStyleChangedIntent)
                .doOnNext { featureToggleTrackingManager.trackEvent(featureToggleListAppearance, "changeGrouping", TrackingPlaceholderReplacements.EMPTY) }
                .flatMap { purchaseStyle ->
                    Observable.concatArray<BringMviReducer<BringListAppearanceViewState>>(
                        Observable.just(PurchaseStyleChangedReducer(purchaseStyle)),
                        personalisationManager.updatePurchaseStylePreference(purchaseStyle, true).toObservable().map { NoopReducer }
                    )
                }
        )
    }

    /**
     * An empty list means this screen has no intents that only cause side effects.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()

    // Tracks the list appearance settings that differ from the initial state.
    fun doTrackingIfNecessary(viewState: BringListAppearanceViewState) {
        // If the user changes the grouping and then switches back to its starting value, current
        // equals initial and nothing is tracked for it.
        if (viewState.currentBringPurchaseStyle != viewState.initialBringPurchaseStyle) {
            userBehaviourTracker.trackSettingsListAppearanceChangedGroup(viewState.currentBringPurchaseStyle.trackingValue)
        }
        if (viewState.currentListStyle != viewState.initialListStyle) {
            userBehaviourTracker.trackSettingsListAppearanceChangedStyle(viewState.currentListStyle.trackingValue)
        }
    }

}
