package ch.evtevex.bring.lib

import android.app.Application
import android.app.Dialog
import android.content.Context
import dagger.android.AndroidInjector

/**
 * The application as the app's own screens and providers see it. The context, the default web
 * client id and the version name without hotfix come from [ch.evtevex.common.lib.BringBaseApplication].
 */
interface BringBaseApplication : ch.evtevex.common.lib.BringBaseApplication {
	/**
	 * Includes any hotfix suffix, unlike versionNameWithoutHotfix.
	 */
	val versionNameFull: String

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
