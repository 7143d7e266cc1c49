/*
 * Theme chooser state whose flags are all derived from the theme; only Initial is Parcelable.
 */
package ch.evtevex.bring.settings.ui.personalisation

import android.os.Parcelable
import ch.evtevex.bring.base.model.AppTheme
import kotlinx.parcelize.Parcelize

sealed class BringThemeChooserViewState(
    val theme: AppTheme,
) {
    val autoSwitchWithSystem = theme == AppTheme.SYSTEM

    val canChooseLightOrDark = !autoSwitchWithSystem
    /**
     * With SYSTEM both darkModeEnabled and lightModeEnabled are false; otherwise exactly one is
     * true, e.g. LIGHT gives lightModeEnabled.
     */
    val darkModeEnabled = theme == AppTheme.DARK
        && canChooseLightOrDark
    val lightModeEnabled = !darkModeEnabled
        && canChooseLightOrDark

    @Parcelize
    data class Initial(val currentTheme: AppTheme) : BringThemeChooserViewState(currentTheme), Parcelable
    data class ChangedTheme(val currentTheme: AppTheme) : BringThemeChooserViewState(currentTheme)
}
