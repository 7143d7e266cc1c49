/*
 * Turns the view's theme selections into state changes and stored settings for the theme screen.
 * Each selection is written to the local personalisation preferences, turned into an
 * UpdateThemeReducer and then sent to the user settings, whose result is mapped to Noop. The
 * starting state reads the same preference key, so a screen opened later shows the theme last
 * written here.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.settings.personalisation.Noop
import ch.evtevex.common.settings.personalisation.ThemeChooserView
import ch.evtevex.common.settings.personalisation.ThemeChooserViewState
import ch.evtevex.common.settings.personalisation.UpdateThemeReducer
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import javax.inject.Inject

class BringThemeChooserPresenter @Inject constructor(
    crashReporting : BringCrashReporting,
    val userBehaviourTracker : BringUserBehaviourTracking,
    val personalisationManager : BringPersonalisationManager
) : BringMviBasePresenter<ThemeChooserView, ThemeChooserViewState, BringMviReducer<ThemeChooserViewState>>(crashReporting, false, false) {

    /**
     * flatMap lets the work for a newer selection start while an earlier settings update is still
     * running. Lowercasing with Locale.ROOT keeps the stored value the same under any device
     * language. For example, choosing DARK writes "dark" under current-theme and emits
     * UpdateThemeReducer(DARK), and only then starts the "theme" update with "dark".
     */
    override fun buildIntents() : List<Observable<out BringMviReducer<ThemeChooserViewState>>> = listOf(
        intent { view: ThemeChooserView -> view.themeSelected }
            .flatMap { newTheme ->
                // Store the selected theme locally before syncing it to the user settings
                personalisationManager.personalisationPreferences.sharedPreferences.edit()
                    .putString("current-theme", newTheme.name.lowercase(Locale.ROOT))
                    .apply()

                val updateTheme = UpdateThemeReducer(newTheme)

                val updateUserSettings = personalisationManager.updateUserSetting(
                    "theme",
                    newTheme.name.lowercase(Locale.ROOT)
                ).toObservable().map { Noop }

                // concatArray subscribes to the settings update only after the reducer has been
                // emitted, so the state changes without waiting for the update.
                return@flatMap Observable.concatArray(Observable.just(updateTheme), updateUserSettings)
            }
    )

    override fun buildSideEffectOnlyIntents() : List<Observable<String>> = emptyList()

    /**
     * Rebuilt from the stored value on each access; if nothing is stored, null is passed to
     * translateValueToApplicationTheme, which returns the theme to start with.
     */
    override val initialValue: ThemeChooserViewState
        get() = ThemeChooserViewState.Initial(
            BringPersonalisationManager.translateValueToApplicationTheme(
                personalisationManager.personalisationPreferences.sharedPreferences.getString("current-theme", null)
            )
        )
}
