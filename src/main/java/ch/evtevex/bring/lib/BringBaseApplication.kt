package ch.evtevex.bring.lib

import android.app.Application
import android.app.Dialog
import android.content.Context
import dagger.android.AndroidInjector

interface BringBaseApplication {
	/**
	 * Nullable, so callers must handle a missing context.
	 */
	val context: Context?
	val defaultWebClientId: String
	/**
	 * Includes any hotfix suffix, unlike versionNameWithoutHotfix.
	 */
	val versionNameFull: String

	/**
	 * The version name without the hotfix suffix.
	 */
	val versionNameWithoutHotfix: String
	/**
	 * This overload may return no dialog; the themed overload always returns one.
	 */
	fun showProgressDialog(context: Context?): Dialog?
	fun showProgressDialog(context: Context?, themeId: Int): Dialog
	val injectorComponent: AndroidInjector<out Application>?

	/**
	 * Whether the application has been fully prepared and is ready for use.
	 */
	var isReadyForSlice: Boolean
}
