/*
 * Supplies the developer flag for brochure click-area debugging, reading it from the preferences
 * again on each invoke and defaulting to false.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.common.lib.preferences.AppSettings

class BrochureClickAreaDebuggingEnabledProvider(val appSettings: AppSettings) : () -> Any {

    override fun invoke() = appSettings.preferenceHelper.readBooleanPreference("dev-brochure-click-area-debugging-enabled", false)
}
