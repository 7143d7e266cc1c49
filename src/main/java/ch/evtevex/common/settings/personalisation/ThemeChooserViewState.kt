/*
 * Two theme-chooser states, both exposing their theme through the shared theme property; only
 * Initial can be parcelled.
 */
package ch.evtevex.common.settings.personalisation

import android.os.Parcelable

import ch.evtevex.bring.base.model.AppTheme

import kotlinx.parcelize.Parcelize

sealed class ThemeChooserViewState(val theme: AppTheme) {

	@Parcelize
	data class Initial(val currentTheme: AppTheme) : ThemeChooserViewState(currentTheme), Parcelable

	data class ChangedTheme(val currentTheme: AppTheme) : ThemeChooserViewState(currentTheme)

}
