package ch.evtevex.bring.settings.ui.personalisation

import android.os.Parcelable
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager.ApplicationTheme
import kotlinx.parcelize.Parcelize

sealed class BringThemeChooserViewState(
    val theme: ApplicationTheme,
) {
    val autoSwitchWithSystem = theme == ApplicationTheme.SYSTEM

    val canChooseLightOrDark = !autoSwitchWithSystem
    /**
     * With SYSTEM both darkModeEnabled and lightModeEnabled are false; otherwise exactly one is
     * true.
     */
    val darkModeEnabled = theme == ApplicationTheme.DARK
        && canChooseLightOrDark
    val lightModeEnabled = !darkModeEnabled
        && canChooseLightOrDark

    /**
     * Only Initial is Parcelable, so ChangedTheme cannot be written to a Parcel.
     */
    @Parcelize
    data class Initial(val currentTheme: ApplicationTheme) : BringThemeChooserViewState(currentTheme), Parcelable
    data class ChangedTheme(val currentTheme: ApplicationTheme) : BringThemeChooserViewState(currentTheme)
}
